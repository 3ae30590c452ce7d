package unnamed;

/**
 * Callback that receives a string result.
 */
public interface StringCallback {
    /**
     * @param result the result string
     */
    void onResult(String result);
}
