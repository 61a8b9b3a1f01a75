package android.support.design.widget;

import android.app.Dialog;
import android.os.Bundle;

/** Stand-in for the design library's BottomSheetDialogFragment (obfuscated name): its dialog is a BottomSheetDialog. */
public class i extends android.support.v7.a.ao {

    @Override
    public Dialog a(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());
    }
}
