package android.support.design.widget;

/** Stand-in for the design library's BottomSheetDialogFragment under its real name. */
public class BottomSheetDialogFragment extends i {
}
