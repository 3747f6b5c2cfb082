package e;

import base.PaymentScreenBase;

/**
 * The AppCompat screen base (PaymentScreenBase) under the decompiled name the saved-card CVC
 * screen extends.
 */
public class l_2 extends PaymentScreenBase {
}
