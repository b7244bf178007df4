/*
 * A PopupWindow that shows a themed voice-input panel sized to the soft keyboard, passing taps on
 * its buttons to optional listener interfaces set by the caller. The constructor inflates one of
 * fourteen layouts chosen by theme index and sets a default height from a dimension resource.
 * setSizeForSoftKeyboard then watches the root view's layout to measure the real keyboard height,
 * resize the popup, report keyboard open and close, and show a popup that was requested through
 * pendingOpen. stopplay, play_, setmessage and setlang switch between the recognition animation
 * and the play icon and set the message text and color from Constants.THEME. RepeatListener makes
 * the backspace button fire repeatedly while it is held.
 */
package com.torvora.banglakeyboard.banglalanguage.viewss.activities_u;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvora.banglakeyboard.banglalanguage.R;
import com.torvora.banglakeyboard.banglalanguage.viewss.emojicons_u.emoji.Constants;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;

public class VoiceRecognitionPopup extends PopupWindow {
    private final int REQ_CODE = 100;
    /**
     * Static, so every instance shares it; the two language buttons set it to true when they
     * dismiss the popup.
     */
    public static boolean close = true;
    OnCommaiconClickedListener onCommaiconClickedListener;
    OnDoticonClickedListener onDoticonClickedListener;
    OnSpaceiconClickedListener onSpaceiconClickedListener;
    OnStopiconClickedListener onStopiconClickedListener;
    OnStarticonClickedListener onStarticonClickedListener;
    OnVoiceiconBackspaceClickedListener onVoiceiconBackspaceClickedListener;
    OnSoftKeyboardOpenCloseListener onSoftKeyboardopenCloseListener;
    View rootView;
    Context mContext;
    /**
     * Last measured keyboard height in pixels. It is written only when the measured difference
     * exceeds 100, so it stays 0 until the keyboard is first seen open.
     */
    public int keyBoardHeight = 0;
    /**
     * Records whether the last layout pass saw the keyboard open, so onKeyboardOpen fires only on
     * the change from closed to open.
     */
    public Boolean isOpened = false;
    /**
     * When true, the next layout pass that sees the keyboard open shows the popup at the bottom
     * and then clears this flag.
     */
    public Boolean pendingOpen = false;
    TextView text, message;
    String lang;
    ImageView play;
    public RecognitionProgressView recognitionProgressView;
    /**
     * Read only by createCustomView to choose a layout; stopplay and setmessage read
     * Constants.THEME instead.
     */
    int theme;

    private SpeechRecognizer speechRecognizer;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1;

    /**
     * The fields are assigned before createCustomView runs because that method reads theme and
     * mContext. The starting height comes from R.dimen.keyboard_height and is used until
     * setSizeForSoftKeyboard measures the real keyboard.
     */
    public VoiceRecognitionPopup(View rootView, Context mContext, int theme, String lang) {
        super(mContext);
        this.mContext = mContext;
        this.rootView = rootView;
        this.theme = theme;
        this.lang = lang;
        setContentView(createCustomView());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setSize(WindowManager.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.keyboard_height));

    }

    /**
     * Called both at construction and on each keyboard measurement; every shown caller passes
     * MATCH_PARENT as the width.
     */
    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }


    public interface OnDoticonClickedListener {
        void onDoticonClickedListener(View view);

    }

    public interface OnCommaiconClickedListener {
        void onCommaiconClickedListener(View view);

    }

    public interface OnVoiceiconBackspaceClickedListener {
        void onVoiceiconBackspaceClickedListener(View view);

    }


    public interface OnSpaceiconClickedListener {
        void onSpaceiconClickedListener(View view);

    }

    public interface OnStopiconClickedListener {
        void onStopiconClickedListener(View view);

    }

    public interface OnStarticonClickedListener {
        void onStarticonClickedListener(View view);

    }


    /**
     * onKeyboardOpen receives the measured keyboard height in pixels, after the status bar has
     * been subtracted.
     */
    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }

    public void setOnDoticonClickedListener(OnDoticonClickedListener onDoticonClickedListener) {
        this.onDoticonClickedListener = onDoticonClickedListener;
    }

    public void setOnCommaiconClickedListener(OnCommaiconClickedListener onCommaiconClickedListener) {
        this.onCommaiconClickedListener = onCommaiconClickedListener;
    }


    public void setOnSpaceiconClickedListener(OnSpaceiconClickedListener onSpaceiconClickedListener) {
        this.onSpaceiconClickedListener = onSpaceiconClickedListener;
    }


    public void setOnVoiceiconBackspaceClickedListener(OnVoiceiconBackspaceClickedListener onVoiceiconBackspaceClickedListener) {
        this.onVoiceiconBackspaceClickedListener = onVoiceiconBackspaceClickedListener;
    }


    public void setOnStopiconClickedListener(OnStopiconClickedListener onStopiconClickedListener) {
        this.onStopiconClickedListener = onStopiconClickedListener;
    }

    public void setOnStarticonClickedListener(OnStarticonClickedListener onStarticonClickedListener) {
        this.onStarticonClickedListener = onStarticonClickedListener;
    }


    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        this.onSoftKeyboardopenCloseListener = listener;
    }

    /**
     * Each call adds another global layout listener to rootView, and none is removed here, so
     * repeated calls repeat the measuring and the callbacks.
     */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = getUsableScreenHeight();
                // Example: a screen height of 2000 and a visible frame from 80 to 1200 (1120 tall)
                // give 880; taking off an 80 px status bar leaves 800, so the keyboard counts as
                // open and is 800 px tall.
                int heightDifference = screenHeight - (r.bottom - r.top);
                // The status bar height is looked up by resource name; if the lookup returns 0,
                // nothing is subtracted.
                int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", rootView.getContext().getPackageName());
                if (resourceId > 0) {
                    heightDifference -= mContext.getResources().getDimensionPixelSize(resourceId);
                }

                // The 100 px threshold separates an open keyboard from small gaps; a difference of
                // 100 or less is treated as closed.
                if (heightDifference > 100) {
                    keyBoardHeight = heightDifference;
                    setSize(WindowManager.LayoutParams.MATCH_PARENT, keyBoardHeight);
                    if (!isOpened) {
                        if (onSoftKeyboardopenCloseListener != null) {
                            onSoftKeyboardopenCloseListener.onKeyboardOpen(keyBoardHeight);
                        }
                    }
                    // Set after the open check so later layout passes with the keyboard still open
                    // do not call onKeyboardOpen again.
                    isOpened = true;
                    // The popup is shown only after the new height has been applied above, so it
                    // appears at the measured size.
                    if (pendingOpen) {
                        showAtBottom();
                        pendingOpen = false;
                    }
                } else {
                    // onKeyboardClose is called on every layout pass while the keyboard is closed,
                    // not only when it changes, because isOpened is not checked here.
                    isOpened = false;
                    if (onSoftKeyboardopenCloseListener != null) {
                        onSoftKeyboardopenCloseListener.onKeyboardClose();
                    }

                }
            }
        });
    }

    /**
     * Anchors the popup to rootView's window at the bottom with no offset.
     */
    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Below API 17 this uses the height of rootView's top-level view; otherwise it uses
     * heightPixels of the default display, which is the value the layout listener compares with
     * the visible frame.
     */
    public int getUsableScreenHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return rootView.getRootView().getHeight();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createCustomView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        switch (theme) {
            case 0:
                view = inflater.inflate(R.layout.custome_voice, null, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.custome_voice1, null, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.custome_voice2, null, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.custome_voice3, null, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.custome_voice4, null, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.custome_voice5, null, false);
                break;
            case 6:
                view = inflater.inflate(R.layout.custome_voice6, null, false);
                break;
            case 7:
                view = inflater.inflate(R.layout.custome_voice7, null, false);
                break;
            case 8:
                view = inflater.inflate(R.layout.custome_voice8, null, false);
                break;
            case 9:
                view = inflater.inflate(R.layout.custome_voice9, null, false);
                break;
            case 10:
                view = inflater.inflate(R.layout.custome_voice10, null, false);
                break;
            case 11:
                view = inflater.inflate(R.layout.custome_voice11, null, false);
                break;
            case 12:
                view = inflater.inflate(R.layout.custome_voice12, null, false);
                break;
            case 13:
                view = inflater.inflate(R.layout.custome_voice13, null, false);
                break;
            default:
                view = inflater.inflate(R.layout.custome_voice, null, false);
                break;
        }
        // Every themed layout must define these IDs; recognitionProgressView, play, text and
        // message are used later by the state and label methods.
        recognitionProgressView = view.findViewById(R.id.recognition_view);
        play = view.findViewById(R.id.start);
        text = view.findViewById(R.id.textview_language);
        message = view.findViewById(R.id.message);

        // Backspace fires once on touch down, again after 1000 ms, then every 50 ms while held.
        // For example, holding for 1.1 s gives calls at about 0, 1000 and 1050 ms.
        view.findViewById(R.id.back).setOnTouchListener(new VoiceRecognitionPopup.RepeatListener(1000, 50, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onVoiceiconBackspaceClickedListener != null) {
                    onVoiceiconBackspaceClickedListener.onVoiceiconBackspaceClickedListener(view);
                }
            }
        }));

        // Each button forwards its view to its listener only if one has been set; with no
        // listener, a tap does nothing.
        view.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onStarticonClickedListener != null) {
                    onStarticonClickedListener.onStarticonClickedListener(view);
                }
            }
        });

        view.findViewById(R.id.dot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDoticonClickedListener != null) {
                    onDoticonClickedListener.onDoticonClickedListener(view);
                }
            }
        });

        view.findViewById(R.id.comma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCommaiconClickedListener != null) {
                    onCommaiconClickedListener.onCommaiconClickedListener(view);
                }
            }
        });

        view.findViewById(R.id.space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSpaceiconClickedListener != null) {
                    onSpaceiconClickedListener.onSpaceiconClickedListener(view);
                }
            }
        });

        // Sets the shared close flag, dismisses the popup, then calls stop and play on the
        // recognition view, the same pair that stop() and stopplay_() use.
        view.findViewById(R.id.engg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close = true;
                dismiss();
                recognitionProgressView.stop();
                recognitionProgressView.play();
            }
        });

        // Behaves the same as the engg button.
        view.findViewById(R.id.eng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close = true;
                dismiss();
                recognitionProgressView.stop();
                recognitionProgressView.play();
            }
        });
        return view;
    }

    /**
     * Both branches hide the recognition animation and show the play icon; only the message color
     * differs. With plain true, themes 0, 3, 4, 6, 9, 12 and 13 get black text and all others
     * white; with plain false, every theme gets bg_color6.
     */
    public void stopplay(boolean plain) {
        if (plain) {
            if (Constants.THEME == 0) {
                recognitionProgressView.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 6) {
                recognitionProgressView.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 9) {
                recognitionProgressView.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 3) {
                recognitionProgressView.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 4) {
                recognitionProgressView.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 12) {
                recognitionProgressView.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 13) {
                recognitionProgressView.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else {
                recognitionProgressView.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.White));
            }

        } else {
            if (Constants.THEME == 0) {
                recognitionProgressView.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.bg_color6));
            } else {
                recognitionProgressView.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                message.setTextColor(mContext.getResources().getColor(R.color.bg_color6));
            }

        }


    }

    /**
     * Calls stop then play on the animation but does not dismiss the popup or change visibility,
     * unlike stopplay_().
     */
    public void stop() {
        recognitionProgressView.stop();
        recognitionProgressView.play();

    }

    /**
     * Changes only the language label on screen; the lang field set in the constructor is not
     * updated.
     */
    public void setlang(String lang) {
        text.setText(lang);

    }

    /**
     * The reverse of stopplay: shows the recognition animation and hides the play icon.
     */
    public void play_() {
        recognitionProgressView.setVisibility(View.VISIBLE);
        play.setVisibility(View.GONE);
    }

    /**
     * Dismisses the popup and calls stop then play like the language buttons, but does not set the
     * close flag.
     */
    public void stopplay_() {
        dismiss();
        recognitionProgressView.stop();
        recognitionProgressView.play();
    }


    /**
     * The color changes only when plain is false: themes 0, 3, 4, 6, 9, 11 and 12 get black, and
     * all others white. When plain is true the current color is kept. The text is set to the lang
     * argument in both cases.
     */
    public void setmessage(boolean plain, String lang) {
        if (!plain) {
            if (Constants.THEME == 0) {
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 6) {
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 9) {
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 3) {
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 4) {
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 11) {
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else if (Constants.THEME == 12) {
                message.setTextColor(mContext.getResources().getColor(R.color.Black));
            } else {
                message.setTextColor(mContext.getResources().getColor(R.color.White));
            }
        }


        message.setText(lang);

    }

    /**
     * On press it calls clickListener at once, then repeats after initialInterval and then every
     * normalInterval until release, cancel or an outside touch. Repeats are posted with the
     * pressed view as the token so they can all be removed together.
     */
    public static class RepeatListener implements View.OnTouchListener {

        /**
         * The no-argument Handler binds to the looper of the thread that creates it, so the
         * listener must be built on a thread with a looper, such as the UI thread here.
         */
        public Handler handler = new Handler();

        private int initialInterval;
        public final int normalInterval;
        public final View.OnClickListener clickListener;
        /**
         * Null means no press is in progress; the repeat runnable returns early when it sees null.
         */
        public View downView;

        /**
         * Removes any callbacks pending for the token before it reschedules, so only one repeat is
         * queued at a time, and then it fires the click.
         */
        private Runnable handlerRunnable = new Runnable() {
            @Override
            public void run() {
                if (downView == null) {
                    return;
                }
                handler.removeCallbacksAndMessages(downView);
                handler.postAtTime(this, downView, SystemClock.uptimeMillis() + normalInterval);
                clickListener.onClick(downView);
            }
        };

        /**
         * @param initialInterval The interval after first click event
         * @param normalInterval  The interval after second and subsequent click
         *                        events
         * @param clickListener   The OnClickListener, that will be called
         *                        periodically
         */
        public RepeatListener(int initialInterval, int normalInterval,
                              View.OnClickListener clickListener) {
            // Rejects a null listener and negative intervals up front, so the runnable never has
            // to check them.
            if (clickListener == null)
                throw new IllegalArgumentException("null runnable");
            if (initialInterval < 0 || normalInterval < 0)
                throw new IllegalArgumentException("negative interval");

            this.initialInterval = initialInterval;
            this.normalInterval = normalInterval;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downView = view;
                    // Clears any repeat left over from an earlier press before scheduling the
                    // first delayed repeat.
                    handler.removeCallbacks(handlerRunnable);
                    handler.postAtTime(handlerRunnable, downView,
                            SystemClock.uptimeMillis() + initialInterval);
                    // Returning true consumes the down event, so this listener receives the
                    // following up or cancel event for the press.
                    clickListener.onClick(view);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // Removes every repeat posted under the pressed view's token. Nulling downView
                    // makes any runnable already running stop instead of rescheduling.
                    handler.removeCallbacksAndMessages(downView);
                    downView = null;
                    return true;

            }
            // Other actions, such as moves, are not consumed.
            return false;
        }
    }
}
