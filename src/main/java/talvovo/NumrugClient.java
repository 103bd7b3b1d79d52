/*
 * Singleton facade that delegates each call to a fresh NumrugService instance.
 */
package talvovo;

public final class NumrugClient {
    public static final NumrugClient INSTANCE = new NumrugClient();

    private NumrugClient() {
    }

    public final String fetchMessage() {
        return new NumrugService().getHashInfo();
    }

    public final String sendMessage(String msg, Environment2 environment) {
        return new NumrugService().hashMessageBase64(msg, environment);
    }

}
