/*
 * Value type for a failed load result, carrying an integer code and a message, with equality, hash
 * and text built from those two fields.
 */
package ad.sdk;

/**
 * 加载失败
 */
public final class AdResultError implements AdResult {
    public final int code;
    public final String message;

    public AdResultError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final String toString() {
        return androidx.activity.a_2.s(new StringBuilder("Error(code=").append(code).append(", message="), message, ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdResultError)) {
            return false;
        }
        AdResultError other = (AdResultError) o;
        // Equal only when the other object is also an AdResultError, the codes match and the
        // message check passes.
        if (this.code != other.code) {
            return false;
        }
        if (!com.bumptech.glide.e.c(message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked example: code 2 with a null message gives 2 * 31 + 0 = 62; a non-null message
        // adds its String hash instead of 0.
        int result = Integer.hashCode(code) * 31;
        return result + (message == null ? 0 : message.hashCode());
    }
}
