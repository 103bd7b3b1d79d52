/*
 * Selects TEST or PROD for NumrugClient.sendMessage.
 */
package talvovo;

public enum Environment2 {

    TEST,
    PROD

}
