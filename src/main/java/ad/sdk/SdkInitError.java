/*
 * AdState for failed SDK initialization, carrying a code and a message that InitResultLambda logs.
 * Equality, hash and text all follow the code and message.
 */
package ad.sdk;

/**
 * SDK 初始化失败
 */
public final class SdkInitError implements AdState {
    public final int code;
    public final String message;

    public SdkInitError(int code, String message) {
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
        if (!(o instanceof SdkInitError)) {
            return false;
        }
        SdkInitError other = (SdkInitError) o;
        // Equal only when the other object is also an SdkInitError, the codes match and the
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
        // Worked example: code 5 with a null message gives 5 * 31 + 0 = 155; a non-null message
        // adds its String hash instead of 0.
        int result = Integer.hashCode(code) * 31;
        return result + (message == null ? 0 : message.hashCode());
    }
}
