package com.webank.facelight.tools;

/**
 * Stand-in for the WeBank face SDK's ID card number check: an 18-character mainland ID number
 * (17 digits and a check character, digit or X) whose check character matches.
 */
public class IdentifyCardValidate {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Returns the number itself when it is valid, otherwise a message saying why not.
     */
    public String validate_effective(String idNo) {
        if (idNo == null || idNo.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idNo.charAt(i);
            if (c < '0' || c > '9') {
                return "身份证号码除最后一位外都应为数字";
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        if (Character.toUpperCase(idNo.charAt(17)) != CHECK[sum % 11]) {
            return "身份证号码校验位错误";
        }
        return idNo;
    }
}
