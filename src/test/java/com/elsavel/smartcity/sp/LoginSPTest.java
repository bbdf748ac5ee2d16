/*
 * Robolectric test checking that the saved password is stored encoded in the "LoginSP" preferences
 * yet loads back as the same text, including Chinese characters. It also checks that clearPwd
 * leaves an empty password and turns the remember flag off.
 */
package com.elsavel.smartcity.sp;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginSPTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void passwordAndAccountAreKeptEncodedAndClearPwdEmptiesIt() {
        LoginSP.saveAccount(context, "13800000001");
        LoginSP.savePwd(context, "密码123456");
        // The raw stored value must differ from the plain password, while loadPwd below must
        // decode it back to the same string.
        assertNotEquals("密码123456", context.getSharedPreferences("LoginSP", Context.MODE_PRIVATE)
                .getString(LoginSP.PASSWORD, ""));
        assertEquals("13800000001", LoginSP.loadAccount(context));
        assertEquals("密码123456", LoginSP.loadPwd(context));

        LoginSP.clearPwd(context);
        assertEquals("", LoginSP.loadPwd(context));
        assertFalse(LoginSP.isRemeberPwd(context));
    }
}
