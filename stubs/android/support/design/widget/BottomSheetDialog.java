package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for the design library's BottomSheetDialog: a full-window dialog whose content sits in a bottom sheet
 * (a FrameLayout with the id design_bottom_sheet, driven by a BottomSheetBehavior inside a CoordinatorLayout).
 * A touch outside the sheet cancels the dialog; hiding the sheet dismisses it.
 */
public class BottomSheetDialog extends Dialog {

    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    /**
     * The theme goes to Dialog as given; the library, given 0, uses the theme's
     * bottomSheetDialogTheme instead.
     */
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(wrapInBottomSheet(LayoutInflater.from(getContext()).inflate(layoutResId, null, false), null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(view, params));
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    }

    private View wrapInBottomSheet(View view, ViewGroup.LayoutParams params) {
        Context context = getContext();
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        coordinator.setOnClickListener(v -> {
            if (cancelable && canceledOnTouchOutside && isShowing()) {
                cancel();
            }
        });

        FrameLayout sheet = new FrameLayout(context);
        // Without a design_bottom_sheet id resource the sheet has no id here, while the library's
        // sheet always has it.
        int id = context.getResources().getIdentifier("design_bottom_sheet", "id", context.getPackageName());
        if (id != 0) {
            sheet.setId(id);
        }
        sheet.setClickable(true);
        TypedValue background = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true)) {
            sheet.setBackgroundColor(background.data);
        }
        // This behavior has no hideable setting; the library makes the sheet hideable while the
        // dialog is cancelable.
        BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    cancel();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        p sheetParams = new p(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sheetParams.setBehavior(behavior);
        coordinator.addView(sheet, sheetParams);

        if (params == null) {
            sheet.addView(view);
        } else {
            sheet.addView(view, params);
        }
        return coordinator;
    }
}
