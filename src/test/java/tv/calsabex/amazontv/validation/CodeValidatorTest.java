/*
 * Checks that CodeValidator accepts codes of one to eight characters, also with spaces around
 * them, and rejects nine characters or spaces alone.
 */
package tv.calsabex.amazontv.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodeValidatorTest {

    @Test
    public void aParentCodeHasOneToEightCharacters() {
        CodeValidator validator = new CodeValidator();
        assertTrue(validator.validate("1"));
        assertTrue(validator.validate(" 12345678 "));
        assertFalse(validator.validate("123456789"));
        assertFalse(validator.validate("   "));
    }
}
