/*
 * Pins AccountKeys' rules down by example: phones must be non-empty and all digits, and emails
 * need text on both sides of an @. Passwords must be 8 to 32 letters or digits. formatAccount puts
 * a plus and the calling code before a phone number and leaves an email as it is when the code is
 * empty.
 */
package validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountKeysTest {

    @Test
    public void phoneNeedsDigitsOnly() {
        assertTrue(AccountKeys.isValidPhone("13800000000"));
        assertFalse(AccountKeys.isValidPhone("1380000000a"));
        // The empty string fails, so a phone needs at least one digit, not merely no non-digits.
        assertFalse(AccountKeys.isValidPhone(""));
    }

    @Test
    public void emailNeedsUserAndDomain() {
        assertTrue(AccountKeys.isValidEmail("a.b@mail.example"));
        assertFalse(AccountKeys.isValidEmail("a.b@"));
        assertFalse(AccountKeys.isValidEmail("mail.example"));
    }

    @Test
    public void passwordIsEightToThirtyTwoLettersOrDigits() {
        // These four cases bracket the bounds: 7 and 33 characters fail, while 8 and 32 pass.
        assertFalse(AccountKeys.isValidPassword("abc1234"));
        assertTrue(AccountKeys.isValidPassword("abc12345"));
        assertTrue(AccountKeys.isValidPassword("a1234567890123456789012345678901"));
        assertFalse(AccountKeys.isValidPassword("a12345678901234567890123456789012"));
        // With a space the length is 9, inside the bounds, so the failure comes from the character
        // check alone.
        assertFalse(AccountKeys.isValidPassword("abc 12345"));
    }

    @Test
    public void phoneAccountCarriesItsCallingCode() {
        assertEquals("+8613800000000", AccountKeys.formatAccount("86", "13800000000"));
        assertEquals("a@b.example", AccountKeys.formatAccount("", "a@b.example"));
    }
}
