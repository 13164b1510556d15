/*
 * Moxy view state between the time picker presenter and its views. Each method wraps the call in a
 * command, lets the command's strategy update the queue, forwards the call to every attached view,
 * then lets the strategy finish. Commands queued while no view is attached are replayed when one
 * attaches. The order time survives recreation, and a pending error or keyboard hide fires once on
 * the next attach.
 */
package timepicker;

import org.joda.time.LocalDateTime;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TimePickerViewState extends MvpViewState<TimePickerView> implements TimePickerView {

    @Override
    public void setOrderTime(LocalDateTime orderTime) {
        SetOrderTimeCommand setOrderTimeCommand = new SetOrderTimeCommand(orderTime);
        // Registering before the view check keeps a call made while detached. AddToEndSingle drops
        // any earlier order time command and appends this one, so after 10:00 then 10:30 only
        // 10:30 is replayed.
        viewCommands.beforeApply(setOrderTimeCommand);

        if (hasNotView()) return;

        for (TimePickerView view : views) {
            view.setOrderTime(orderTime);
        }

        viewCommands.afterApply(setOrderTimeCommand);
    }

    public class SetOrderTimeCommand extends ViewCommand<TimePickerView> {
        public final LocalDateTime orderTime;

        SetOrderTimeCommand(LocalDateTime orderTime) {
            super("setOrderTime", AddToEndSingleStrategy.class);
            this.orderTime = orderTime;
        }

        @Override
        public void apply(TimePickerView mvpView) {
            mvpView.setOrderTime(orderTime);
        }
    }

    @Override
    public void showIncorrectOrderDelayError() {
        ShowIncorrectOrderDelayErrorCommand showIncorrectOrderDelayErrorCommand = new ShowIncorrectOrderDelayErrorCommand();
        // OneExecution appends the command, and afterApply removes it once a view has shown the
        // error. With no view attached, it waits in the queue and appears once on attach.
        viewCommands.beforeApply(showIncorrectOrderDelayErrorCommand);

        if (hasNotView()) return;

        for (TimePickerView view : views) {
            view.showIncorrectOrderDelayError();
        }

        viewCommands.afterApply(showIncorrectOrderDelayErrorCommand);
    }

    public class ShowIncorrectOrderDelayErrorCommand extends ViewCommand<TimePickerView> {

        ShowIncorrectOrderDelayErrorCommand() {
            super("showIncorrectOrderDelayError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TimePickerView mvpView) {
            mvpView.showIncorrectOrderDelayError();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (TimePickerView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<TimePickerView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TimePickerView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}
