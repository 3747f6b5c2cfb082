package cards;

/**
 * The saved-card tabs' selection callback (TabStateCallback kind 0) under the name the saved-card
 * payment screen creates it by.
 */
public final class ApiRequest extends TabStateCallback {
  public ApiRequest(int kind, Object target) {
    super(kind, target);
  }
}
