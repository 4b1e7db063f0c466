/*
 * Checks login form input with regular expressions. Each pattern is compiled on every call, and
 * the whole string must match.
 */
package app.login.ui

import java.util.regex.Pattern

object InputValidator {
    fun isPhoneOrQq(number: String): Boolean {
        val phoneRegex = "^[0][1-9][0-9]{1,2}-[0-9]{5,10}$"
        val QqRegex = "^[1-9]{1}[0-9]{5,8}$"
        val phonePattern = Pattern.compile(phoneRegex)
        val qqPattern = Pattern.compile(QqRegex)
        // The length picks the pattern. '010-12345678' (12 chars) is tested as a hyphenated
        // number, and '12345678' (8 chars) is tested as a Qq number. A 10-digit string with no
        // hyphen therefore fails both.
        val result = if (number.length > 9)
            phonePattern.matcher(number).matches()
        else
            qqPattern.matcher(number).matches()
        return result
    }

    fun isVerificationCode(code: String): Boolean {
        val firstRegex = "^[0-9]{4,6}$"
        val pattern = Pattern.compile(firstRegex)
        return pattern.matcher(code).matches()
    }

    fun isMobileNumber(number: String): Boolean {
        // Accepts any 11 digits; the leading digit is not checked.
        val phoneRegex = "^[0-9]{11}$"
        val pattern = Pattern.compile(phoneRegex)
        return pattern.matcher(number).matches()
    }
}
