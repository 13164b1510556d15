/*
 * Records each GeocodingView call as a Moxy view command and forwards it to every attached view,
 * so that a view attaching later can be brought up to date by replaying the stored commands. Each
 * interface method builds its command from the call's arguments and passes it to
 * viewCommands.beforeApply so the command's strategy can update the stored queue. It then calls
 * the same method on every view in this.views, and only after that calls afterApply. Each command
 * keeps its arguments in fields and repeats the call in apply.
 */
package app.geocoding;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.ride.ClientAddress;

public final class AddressesViewState extends MvpViewState<GeocodingView> implements GeocodingView {

  @Override
  public final void showDeleteButton() {
    ShowDeleteButtonCommand showDeleteButtonCommand = new ShowDeleteButtonCommand();
    // beforeApply runs before the view check, so the strategy records the command even when no
    // view is attached. With SkipStrategy nothing is stored, so this call is lost if no view is
    // attached at the moment.
    this.viewCommands.beforeApply(showDeleteButtonCommand);
    if (!hasNotView()) {
      for (GeocodingView geocodingView : this.views) {
        geocodingView.showDeleteButton();
      }
      // afterApply is reached only when at least one view has received the call.
      this.viewCommands.afterApply(showDeleteButtonCommand);
    }
  }

  @Override
  public final void showNetworkError() {
    ShowNetworkErrorCommand showNetworkErrorCommand = new ShowNetworkErrorCommand();
    this.viewCommands.beforeApply(showNetworkErrorCommand);
    if (!hasNotView()) {
      for (GeocodingView geocodingView : this.views) {
        geocodingView.showNetworkError();
      }
      this.viewCommands.afterApply(showNetworkErrorCommand);
    }
  }

  @Override
  public final void setAddressName(String str, boolean z) {
    // Under AddToEndSingleStrategy, a new setAddressName call replaces any earlier stored one with
    // the same tag, so a reattaching view gets only the latest text and flag.
    SetAddressNameCommand setAddressNameCommand = new SetAddressNameCommand(str, z);
    this.viewCommands.beforeApply(setAddressNameCommand);
    if (!hasNotView()) {
      for (GeocodingView geocodingView : this.views) {
        geocodingView.setAddressName(str, z);
      }
      this.viewCommands.afterApply(setAddressNameCommand);
    }
  }

  @Override
  public final void showProfileAddresses() {
    ShowProfileAddressesCommand showProfileAddressesCommand = new ShowProfileAddressesCommand();
    this.viewCommands.beforeApply(showProfileAddressesCommand);
    if (!hasNotView()) {
      for (GeocodingView geocodingView : this.views) {
        geocodingView.showProfileAddresses();
      }
      this.viewCommands.afterApply(showProfileAddressesCommand);
    }
  }

  @Override
  public final void setChooseButton() {
    SetChooseButtonCommand setChooseButtonCommand = new SetChooseButtonCommand();
    this.viewCommands.beforeApply(setChooseButtonCommand);
    if (!hasNotView()) {
      for (GeocodingView geocodingView : this.views) {
        geocodingView.setChooseButton();
      }
      this.viewCommands.afterApply(setChooseButtonCommand);
    }
  }

  @Override
  public final void showToastMessage(String str) {
    ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(str);
    this.viewCommands.beforeApply(showToastMessageCommand);
    if (!hasNotView()) {
      for (GeocodingView geocodingView : this.views) {
        geocodingView.showToastMessage(str);
      }
      this.viewCommands.afterApply(showToastMessageCommand);
    }
  }

  @Override
  public final void setSkipButton() {
    SetSkipButtonCommand setSkipButtonCommand = new SetSkipButtonCommand();
    this.viewCommands.beforeApply(setSkipButtonCommand);
    if (!hasNotView()) {
      for (GeocodingView geocodingView : this.views) {
        geocodingView.setSkipButton();
      }
      this.viewCommands.afterApply(setSkipButtonCommand);
    }
  }

  @Override
  public final void showAddresses(List<ClientAddress> list) {
    // The command keeps the same list object, not a copy, so a replay shows whatever the list
    // holds at replay time.
    ShowAddressesCommand addressesCommand = new ShowAddressesCommand(list);
    this.viewCommands.beforeApply(addressesCommand);
    if (!hasNotView()) {
      for (GeocodingView geocodingView : this.views) {
        geocodingView.showAddresses(list);
      }
      this.viewCommands.afterApply(addressesCommand);
    }
  }

  @Override
  public final void switchLayoutState(boolean z) {
    SwitchLayoutStateCommand switchLayoutStateCommand = new SwitchLayoutStateCommand(z);
    this.viewCommands.beforeApply(switchLayoutStateCommand);
    if (!hasNotView()) {
      for (GeocodingView geocodingView : this.views) {
        geocodingView.switchLayoutState(z);
      }
      this.viewCommands.afterApply(switchLayoutStateCommand);
    }
  }

  @Override
  public final void hideKeyboard() {
    HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
    this.viewCommands.beforeApply(hideKeyboardCommand);
    if (!hasNotView()) {
      for (GeocodingView geocodingView : this.views) {
        geocodingView.hideKeyboard();
      }
      this.viewCommands.afterApply(hideKeyboardCommand);
    }
  }

  /**
   * Because of SkipStrategy this command is never kept in the queue, so the delete button is shown
   * only on views attached at call time and not again on reattach.
   */
  public final class ShowDeleteButtonCommand extends ViewCommand<GeocodingView> {
    ShowDeleteButtonCommand() {
      super("showDeleteButton", SkipStrategy.class);
    }

    @Override // moxy.viewstate.ViewCommand
    public final void apply(GeocodingView geocodingView) {
      geocodingView.showDeleteButton();
    }
  }

  public final class HideKeyboardCommand extends ViewCommand<GeocodingView> {
    HideKeyboardCommand() {
      // The tag string is what AddToEndSingleStrategy matches on when it drops an older stored
      // command, so two commands with different tags never replace each other.
      super("hideKeyboard", AddToEndSingleStrategy.class);
    }

    @Override // moxy.viewstate.ViewCommand
    public final void apply(GeocodingView geocodingView) {
      geocodingView.hideKeyboard();
    }
  }

  /**
   * Toasts use SkipStrategy, so a message reaches only the views attached at that moment and is
   * never replayed to a view that attaches later.
   */
  public final class ShowToastMessageCommand extends ViewCommand<GeocodingView> {
    public final String messageText;

    ShowToastMessageCommand(String str) {
      super("showToastMessage", SkipStrategy.class);
      this.messageText = str;
    }

    @Override
    public final void apply(GeocodingView geocodingView) {
      geocodingView.showToastMessage(this.messageText);
    }
  }

  public final class SetAddressNameCommand extends ViewCommand<GeocodingView> {

    public final boolean enabled;
    public final String text;

    SetAddressNameCommand(String str, boolean z) {
      super("setAddressName", AddToEndSingleStrategy.class);
      this.text = str;
      this.enabled = z;
    }

    @Override
    public final void apply(GeocodingView geocodingView) {
      geocodingView.setAddressName(this.text, this.enabled);
    }
  }

  /**
   * The skip and choose button commands have different tags, so both can be stored at once. On
   * replay, whichever was called last runs last.
   */
  public final class SetSkipButtonCommand extends ViewCommand<GeocodingView> {
    SetSkipButtonCommand() {
      super("setSkipButton", AddToEndSingleStrategy.class);
    }

    @Override // moxy.viewstate.ViewCommand
    public final void apply(GeocodingView geocodingView) {
      geocodingView.setSkipButton();
    }
  }

  public final class SetChooseButtonCommand extends ViewCommand<GeocodingView> {
    SetChooseButtonCommand() {
      super("setChooseButton", AddToEndSingleStrategy.class);
    }

    @Override
    public final void apply(GeocodingView geocodingView) {
      geocodingView.setChooseButton();
    }
  }

  /**
   * Unlike the toast, a network error is kept in the queue and shown again to a view that
   * reattaches.
   */
  public final class ShowNetworkErrorCommand extends ViewCommand<GeocodingView> {
    ShowNetworkErrorCommand() {
      super("showNetworkError", AddToEndSingleStrategy.class);
    }

    @Override
    public final void apply(GeocodingView geocodingView) {
      geocodingView.showNetworkError();
    }
  }

  public final class ShowProfileAddressesCommand extends ViewCommand<GeocodingView> {
    ShowProfileAddressesCommand() {
      super("showProfileAddresses", AddToEndSingleStrategy.class);
    }

    @Override
    public final void apply(GeocodingView geocodingView) {
      geocodingView.showProfileAddresses();
    }
  }

  public final class SwitchLayoutStateCommand extends ViewCommand<GeocodingView> {

    /**
     * Holds the flag given to switchLayoutState. Only the most recent value is kept for replay.
     */
    public final boolean isVisible;

    SwitchLayoutStateCommand(boolean z) {
      super("switchLayoutState", AddToEndSingleStrategy.class);
      this.isVisible = z;
    }

    @Override
    public final void apply(GeocodingView geocodingView) {
      geocodingView.switchLayoutState(this.isVisible);
    }
  }

  public final class ShowAddressesCommand extends ViewCommand<GeocodingView> {
    public final List<ClientAddress> list;

    ShowAddressesCommand(List<ClientAddress> list) {
      super("showAddresses", AddToEndSingleStrategy.class);
      this.list = list;
    }

    /**
     * The command queue calls this when it replays stored commands to a view, passing the list
     * captured at call time.
     */
    @Override
    public final void apply(GeocodingView geocodingView) {
      geocodingView.showAddresses(this.list);
    }
  }
}
