package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for the support-library DialogFragment on the Fragment stand-in: the fragment owns a Dialog that
 * shows its view (or what onCreateDialog built), shown while started and removed with the fragment.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private static final String SAVED_DIALOG_STATE = "android:savedDialogState";

    private Dialog dialog;
    private int style;
    private int theme;
    private boolean cancelable = true;
    private boolean showsDialog = true;
    private boolean viewDestroyed;
    private boolean dismissed = true;
    private boolean shownByMe;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        shownByMe = true;
        manager.a().add(this, tag).a();
    }

    /** show(FragmentManager, String). */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismiss. */
    public void a() {
        dismissInternal();
    }

    /** getDialog. */
    public Dialog b() {
        return dialog;
    }

    /** setCancelable. */
    public void b(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /** Style (0 = normal) and theme (0 = the context's dialog theme) of the dialog made later. */
    public void setStyle(int style, int theme) {
        // Kept raw; the library switches to a panel theme for the no-frame and no-input styles.
        this.style = style;
        this.theme = theme;
    }

    /** setStyle. */
    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    public int getTheme() {
        return theme;
    }

    private void dismissInternal() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        shownByMe = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        viewDestroyed = true;
        if (getFragmentManager() != null) {
            // Commits allowing state loss even for dismiss, where the library commits plainly, and
            // never pops a back stack.
            new FragmentTransaction(getFragmentManager().beginTransaction()).remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!shownByMe) {
            dismissed = false;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!shownByMe && !dismissed) {
            dismissed = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style, theme and cancelable are not restored here, as only the dialog's own state is
        // saved.
        showsDialog = getId() == 0;
    }

    /** Builds the dialog before the view is made, so onCreateView inflates in the dialog's context. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (!showsDialog) {
            return super.onGetLayoutInflater(savedInstanceState);
        }
        dialog = onCreateDialog(savedInstanceState);
        setupDialog(dialog, style);
        return (LayoutInflater) dialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return a(savedInstanceState);
    }

    /** onCreateDialog. */
    public Dialog a(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme());
    }

    public void setupDialog(Dialog dialog, int style) {
        // Style has no effect, as a(Dialog, int) is empty; the library hides the title for the
        // no-title, no-frame and no-input styles and, for no-input, makes the window unfocusable
        // and untouchable.
        a(dialog, style);
    }

    /** setupDialog. */
    public void a(Dialog dialog, int style) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!showsDialog || dialog == null) {
            return;
        }
        View view = getView();
        if (view != null) {
            if (view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            dialog.setContentView(view);
        }
        Activity activity = getActivity();
        if (activity != null) {
            dialog.setOwnerActivity(activity);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
        if (savedInstanceState != null) {
            Bundle dialogState = savedInstanceState.getBundle(SAVED_DIALOG_STATE);
            if (dialogState != null) {
                dialog.onRestoreInstanceState(dialogState);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            viewDestroyed = false;
            dialog.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (dialog != null) {
            outState.putBundle(SAVED_DIALOG_STATE, dialog.onSaveInstanceState());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            viewDestroyed = true;
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!viewDestroyed) {
            dismissInternal();
        }
    }
}
