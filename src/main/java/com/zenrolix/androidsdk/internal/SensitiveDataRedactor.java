/*
 * Masks card numbers and social security numbers in free text. redact runs card masking first,
 * then SSN masking, and each replaces every occurrence found with a fixed notice. Card numbers are
 * found as runs of 12 or more digits in the text with non-alphanumerics removed. Only runs that
 * pass the Luhn check are kept, and they are then replaced in the original text together with
 * their separators. SSNs are 3-2-4 digit groups split by dashes or spaces.
 */
package com.zenrolix.androidsdk.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class SensitiveDataRedactor {
    /**
     * At least 12 digits in a row. Matching is greedy, so a longer run is one candidate and is
     * checked by Luhn as a whole.
     */
    private static final Pattern longDigitsPattern = Pattern.compile("(\\d{12,})");
    /**
     * The number must not touch another digit on either side. The two separators may differ, so
     * "123 45-6789" matches, and group 1 excludes the leading non-digit.
     */
    private static final Pattern ssnPattern = Pattern.compile("(?:^|\\D)(\\d{3}(-| )\\d{2}(-| )\\d{4})(?=\\D|$)");

    public static String redact(String message) {
        // Optional.of throws NullPointerException for a null message.
        return Optional.of(message)
                .map(m -> redactCreditCards(m))
                .map(m -> redactSocialSecurity(m))
                .get();
    }

    /**
     * Removes all non alphanumeric characters
     */
    private static String stripNonAlphanumeric(String inputString) {
        return inputString.replaceAll("[^a-zA-Z0-9]", "");
    }

    /**
     * Check if number passes Luhn algorithm
     */
    private static boolean isValidLuhn(String creditCardNumber) {
        final int len = creditCardNumber.length();
        int sum = 0;
        boolean alternate = false;
        // Walks from the last digit and doubles every second one. For "18", 8 stays 8 and 1
        // doubles to 2, giving 10, which passes. A doubled 7 is 14, reduced to 5, its digit sum.
        for (int i = len - 1; i >= 0; i--) {
            int n = Integer.parseInt(creditCardNumber.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }

    private static String redactCreditCardNumbers(String input) {
        // Separators are stripped for detection, so "4111 1111 1111 1111" is found as 16
        // digits; replacement then matches the digits with any separators between them.
        final String alphanumericString = stripNonAlphanumeric(input);
        final List<String> creditCards = findMatches(alphanumericString, longDigitsPattern)
                .stream()
                .filter(card -> isValidCardNumber(card))
                .collect(Collectors.toList());
        String result = input;
        for (String card : creditCards) {
            // Every place the digit sequence appears is replaced, including repeats elsewhere in
            // the text.
            result = result.replaceAll(separatedDigitsPattern(card), "***Credit Card Number Not Allowed***");
        }
        return result;
    }

    private static String separatedDigitsPattern(String digits) {
        // Turns "411" into 4[^a-zA-Z0-9]*1[^a-zA-Z0-9]*1, so the digits match with any separators
        // between them. The candidate is all digits, so no regex metacharacters appear.
        return String.join("[^a-zA-Z0-9]*", digits.split(""));
    }

    private static String redactSsn(String input) {
        final List<String> ssnList = findMatches(input, ssnPattern);
        return applyReplacements(input, ssnList, "***Social Security Number Not Allowed***");
    }

    private static String applyReplacements(String input, List<String> matchesFound, String replaceWith) {
        return matchesFound.stream()
                .reduce(input, (updatedString, match) -> replaceMatches(replaceWith, updatedString, match));
    }

    private static String replaceMatches(String replaceWith, String in, String key) {
        // Pattern.quote makes the key literal, so each occurrence of that exact SSN text is
        // replaced.
        return in.replaceAll(java.util.regex.Pattern.quote(key), replaceWith);
    }

    private static List<String> findMatches(String input, Pattern patternToFind) {
        final List<String> matches = new ArrayList<>();
        final Matcher matcher = patternToFind.matcher(input);
        while (matcher.find()) {
            matches.add(matcher.group(1));
        }
        return matches;
    }


    public static String redactSocialSecurity(final String input) {
        return redactSsn(input);
    }

    public static String redactCreditCards(final String input) {
        return redactCreditCardNumbers(input);
    }

    public static boolean isValidCardNumber(final String number) {
        return isValidLuhn(number);
    }
}
