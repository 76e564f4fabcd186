/*
 * Once the engine is ready, speak goes straight to it; before that, a call only records the text.
 */
package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks English words with the system's TextToSpeech. The engine starts on the first call; a
 * word asked for while it starts is spoken once it is ready.
 */
public class SpeechPlayer {
    private static SpeechPlayer instance;
    private TextToSpeech textToSpeech;
    private boolean ready;
    private String pending;

    public static SpeechPlayer getInstance() {
        if (instance == null) {
            instance = new SpeechPlayer();
        }
        return instance;
    }

    public void speak(Context context, String text) {
        if (ready) {
            // QUEUE_FLUSH cuts off any word still being spoken, and the text also serves as the
            // utterance id.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
            return;
        }
        // Only the latest text is kept while the engine starts, so if two calls arrive before
        // onInit, only the second is spoken.
        pending = text;
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        ready = true;
                        textToSpeech.setLanguage(Locale.US);
                        textToSpeech.speak(pending, TextToSpeech.QUEUE_FLUSH, null, pending);
                    } else {
                        // Dropping the engine on failure makes the next speak call try to start it
                        // again.
                        textToSpeech = null;
                    }
                }
            });
        }
    }
}
