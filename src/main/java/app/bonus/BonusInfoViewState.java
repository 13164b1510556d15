/*
 * Provides a Moxy view state with no commands, so nothing is queued or replayed.
 */
package app.bonus;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class BonusInfoViewState extends MvpViewState<MvpView> implements MvpView {
}
