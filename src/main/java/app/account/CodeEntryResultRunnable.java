/*
 * Reports the outcome of a code check on the code screen, selected by kind. Kinds 2, 3 and 4 only
 * re-post a new instance to the UI thread with kind 0, 5 and 1. Kind 0 shows the limit-reached
 * message, and kind 1 and every other kind show the invalid-code message, each then clearing the
 * input. So kinds 3 and 4 end with the same message.
 */
package app.account;

import dialogs.DialogUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterCodeActivity;

public final class CodeEntryResultRunnable implements Runnable {
    public final int kind;
    public final RegisterEnterCodeActivity screen;

    public CodeEntryResultRunnable(RegisterEnterCodeActivity activity, int kind) {
        this.kind = kind;
        this.screen = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        RegisterEnterCodeActivity screen = this.screen;
        switch (kind) {
            case 0: {
                int flag = RegisterEnterCodeActivity.stateFlag;
                DialogUtils.showMessage(screen, screen.getString(R.string.dostigli_ste_limit_kod), false);
                screen.resetCodeInput();
                return;
            }
            case 1: {
                int flag = RegisterEnterCodeActivity.stateFlag;
                DialogUtils.showMessage(screen, screen.getString(R.string.kod_nije_ispravan), false);
                screen.resetCodeInput();
                return;
            }
            case 2: {
                int flag = RegisterEnterCodeActivity.stateFlag;
                // Can be run from a worker thread; the message itself is shown by the kind-0
                // instance on the UI thread.
                screen.runOnUiThread(new CodeEntryResultRunnable(screen, 0));
                return;
            }
            case 3: {
                int flag = RegisterEnterCodeActivity.stateFlag;
                // Kind 5 has no case of its own and lands in default, the invalid-code message.
                screen.runOnUiThread(new CodeEntryResultRunnable(screen, 5));
                return;
            }
            case 4: {
                int flag = RegisterEnterCodeActivity.stateFlag;
                screen.runOnUiThread(new CodeEntryResultRunnable(screen, 1));
                return;
            }
            default: {
                int flag = RegisterEnterCodeActivity.stateFlag;
                DialogUtils.showMessage(screen, screen.getString(R.string.kod_nije_ispravan), false);
                screen.resetCodeInput();
            }
        }
    }
}
