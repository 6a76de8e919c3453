/*
 * Condition check that returns null while the owner's current state is the very same StateToken
 * object as expected, compared by reference, and CryptoHelper.conditionFalse otherwise.
 */
package unnamed;

public final class TransitionFilter extends ActionHandler {

  public final StateOwner owner;

  public final StateToken expectedState;

  public TransitionFilter(JobNode conditionMarker,StateOwner owner, StateToken expectedState) {
    super(conditionMarker);
    this.owner = owner;
    this.expectedState = expectedState;
  }

  @Override
  public final ConditionMarker check(Object event) {
    BaseEventSource source = (BaseEventSource) event;
    // passes only while the owner is still in the expected state
    if (owner.currentState() == expectedState) {
      return null;
    }
    return CryptoHelper.conditionFalse;
  }
}
