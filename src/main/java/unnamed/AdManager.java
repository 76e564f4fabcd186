/*
 * A lazily created singleton holding one flag: markBackground sets it, isReturnedFromBackground
 * reads it and clearBackgroundFlag resets it. The flag is not stored anywhere, so each new process
 * starts with it false.
 */
package unnamed;

/**
 * Remembers that the app went to background, so the next screen to resume can show the splash ad.
 */
public class AdManager {
    private static AdManager instance;
    private boolean background;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void markBackground() {
        background = true;
    }

    public boolean isReturnedFromBackground() {
        return background;
    }

    public void clearBackgroundFlag() {
        background = false;
    }
}
