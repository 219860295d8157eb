// Stand-in for Vault (no registry serves it).
package net.milkbowl.vault.economy;

public class EconomyResponse {

    /**
     * Vault has a third type, NOT_IMPLEMENTED, missing here.
     */
    public enum ResponseType { SUCCESS, FAILURE }

    public final ResponseType type;
    public final String errorMessage;

    public EconomyResponse(final ResponseType type, final String errorMessage) {
        this.type = type;
        this.errorMessage = errorMessage;
    }

    public boolean transactionSuccess() {
        return type == ResponseType.SUCCESS;
    }
}
