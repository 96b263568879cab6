package com.valrivia.hfmetro.pay;

/**
 * Alipay's answer to PayTask.pay, a string like
 * "resultStatus={9000};memo={...};result={...}", split into its parts. resultStatus 9000 means
 * paid, 8000 still being confirmed, anything else not paid.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(String rawResult) {
        String raw = rawResult == null ? "" : rawResult;
        resultStatus = valueOf(raw, "resultStatus");
        result = valueOf(raw, "result");
    }

    /** The text in "key={...}", which ends at the next "};" or at the last "}". */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start;
        if (raw.startsWith(prefix)) {
            start = prefix.length();
        } else {
            int at = raw.indexOf(";" + prefix);
            if (at < 0) {
                return null;
            }
            start = at + 1 + prefix.length();
        }
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
