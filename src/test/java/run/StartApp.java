package run;

import androidx.fragment.app.Fragment;
import com.gartebex.ui.main.MainActivity;
import org.junit.Test;

/** README's start command: starts the app as Android does, against the API stand-in, and prints the screen reached. */
public class StartApp extends AppRun {
    @Test
    public void start() {
        MainActivity activity = launch();
        // The condition is never true, so this only lets the app run for start.seconds seconds:
        // -Dstart.seconds=5 waits 5000 ms, and the default waits 1000 ms.
        waitFor(() -> false, Long.getLong("start.seconds", 1) * 1000);
        Fragment screen = shown(activity);
        System.out.println("Screen: " + (screen == null ? "none" : screen.getClass().getName()));
        System.out.println(texts(screen == null ? activity.getWindow().getDecorView() : screen.getView()));
        System.out.println("API calls: " + api.requests());
    }
}
