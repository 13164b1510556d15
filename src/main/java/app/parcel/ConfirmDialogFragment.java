/*
 * Hosts a ready-built AlertDialog inside a DialogFragment so the fragment manager shows it, and
 * forwards cancellation to an optional listener. newInstance stores the dialog and the listener,
 * onCreateDialog later hands back that stored dialog, and onCancel relays cancel events to the
 * listener.
 */
package app.parcel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

public final class ConfirmDialogFragment extends DialogFragment {
    @Nullable
    private AlertDialog alertDialog;
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog dialog;

    @NonNull
    public static ConfirmDialogFragment newInstance(@NonNull AlertDialog alertDialog, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        if (alertDialog == null) {
            throw new NullPointerException("Cannot display null dialog");
        }
        // Any listeners already on the dialog are cleared, so cancellation reaches the caller only
        // through this fragment's onCancel.
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        confirmDialogFragment.dialog = alertDialog;
        if (onCancelListener != null) {
            confirmDialogFragment.cancelListener = onCancelListener;
        }
        return confirmDialogFragment;
    }

    @Override
    public final void onCancel(@NonNull DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog dialog = this.dialog;
        // When no dialog was stored, as with an instance not built by newInstance, the fragment
        // stops acting as a dialog and returns an empty AlertDialog that is built once on the host
        // activity.
        if (dialog == null) {
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = getActivity();
                // An attached activity is required here, since Preconditions.checkNotNull throws
                // when there is none.
                Preconditions.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }
            dialog = this.alertDialog;
        }
        return dialog;
    }

    @Override
    public final void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        super.show(fragmentManager, tag);
    }
}
