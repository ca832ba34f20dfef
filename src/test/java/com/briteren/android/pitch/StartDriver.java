package com.briteren.android.pitch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.CardImage;
import com.briteren.android.cards.layout.CardView;
import com.briteren.android.cards.layout.HandLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs the app in Robolectric and drives it with typed commands, one a
 * line, from the file named by -Dstart.commands or from standard input. After each command it
 * prints the visible texts of the top window, with the ids of the views that have one.
 * It is the touch screen and the phone's other apps, not a feature: tap ID [N], longtap ID [N],
 * menu [ID], text ID [N] WORDS, select ID POSITION, scroll ID POSITION, back, wait MS, view URL,
 * pick FILE, shot NAME, dump. A view with no id that can be tapped or typed into is named #K.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDriver {
    static final String PACKAGE = "com.briteren.android.pitch";
    static final String MAIN = PACKAGE + ".MainActivity";
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent of an activity that waits for an image (a gallery's answer), and that activity. */
    Intent picking;
    Activity picker;

    @Test
    public void run() throws Exception {
        String file = System.getProperty("start.commands", "-");
        BufferedReader in = new BufferedReader(file.equals("-") ? new InputStreamReader(System.in) : new FileReader(file));
        // A device has been up a while when the app starts; Robolectric's clock starts near 0,
        // where the app's debounced buttons would take the first tap for a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One other app on the phone takes shared text, as a messenger would.
        ComponentName messenger = new ComponentName("com.example.messenger", "com.example.messenger.Share");
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        share.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messenger);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messenger, share);
        launch(new Intent(Intent.ACTION_MAIN).setClassName(PACKAGE, MAIN));
        print();
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                command(line.split(" ", 3));
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            follow();
            print();
        }
    }

    void command(String[] c) throws Exception {
        switch (c[0]) {
            case "tap":
            case "longtap": {
                View view = view(c[1], c.length > 2 ? Integer.parseInt(c[2]) : 0);
                if (view == null) break;
                if (view instanceof HandLayout && c.length > 2) view = ((HandLayout) view).getChildAt(Integer.parseInt(c[2]));
                if (view == null) throw new IllegalArgumentException("no card " + c[2] + " in " + c[1]);
                touch(view, c[0].equals("tap") ? 0 : ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout());
                break;
            }
            case "text": {
                String[] words = c.length > 2 ? c[2].split(" ", 2) : new String[] {""};
                boolean numbered = words.length > 1 && words[0].matches("\\d+");
                View view = view(c[1], numbered ? Integer.parseInt(words[0]) : 0);
                if (view != null) ((EditText) view).setText(numbered ? words[1] : c.length > 2 ? c[2] : "");
                break;
            }
            case "select": {
                View view = view(c[1], 0);
                if (view == null) break;
                int position = Integer.parseInt(c[2]);
                if (view instanceof SeekBar) {
                    // A finger put down where the slider's value lies.
                    SeekBar bar = (SeekBar) view;
                    int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
                    touchAt(bar, bar.getPaddingLeft() + width * (position - bar.getMin()) / (float) (bar.getMax() - bar.getMin()), bar.getHeight() / 2f, 0);
                    break;
                }
                AdapterView<?> list = (AdapterView<?>) view;
                if (list instanceof android.widget.Spinner) list.setSelection(position);
                else list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
                break;
            }
            case "scroll": {
                View list = view(c[1], 0);
                if (list == null) break;
                if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(Integer.parseInt(c[2]));
                else ((AbsListView) list).setSelection(Integer.parseInt(c[2]));
                idle(100);
                break;
            }
            case "menu": {
                // The toolbar is behind an open dialog.
                if (dialog() != null) {
                    beside(dialog());
                    break;
                }
                Menu menu = optionsMenu();
                if (c.length < 2) {
                    list(menu);
                    break;
                }
                MenuItem item = menu.findItem(id(c[1]));
                if (item == null || !item.isVisible()) throw new IllegalArgumentException("no visible menu item " + c[1]);
                if (!item.isEnabled()) System.out.println("  (disabled: nothing happens)");
                // As a tap on the toolbar's item: the activity and then its fragments are asked.
                else menu.performIdentifierAction(item.getItemId(), 0);
                // A submenu opens as a list of its items, each tapped as `menu ID`.
                if (item.isEnabled() && item.hasSubMenu()) list(item.getSubMenu());
                break;
            }
            case "back": {
                Dialog dialog = dialog();
                if (dialog != null) dialog.onBackPressed(); else top().onBackPressed();
                break;
            }
            case "wait": idle(Long.parseLong(c[1])); break;
            case "view": launch(new Intent(Intent.ACTION_VIEW, Uri.parse(c[1])).setClassName(PACKAGE, MAIN)); break;
            case "pick": {
                // A gallery's answer to the activity that asked for an image.
                if (picking == null) throw new IllegalStateException("nothing waits for an image");
                shadowOf(picker).receiveResult(picking, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(c[1]))));
                picking = null;
                break;
            }
            case "shot": {
                View root = window();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File name = file(c[1].endsWith(".png") ? c[1] : c[1] + ".png");
                try (FileOutputStream out = new FileOutputStream(name)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  wrote " + name);
                break;
            }
            case "dump": dump(window(), ""); break;
            default: throw new IllegalArgumentException("unknown command " + c[0]);
        }
    }

    /** Starts an intent's activity as the system would: a singleTask MainActivity gets onNewIntent. */
    void launch(Intent intent) throws Exception {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(MAIN) && intent.getComponent().getClassName().equals(MAIN)) {
                while (stack.peek() != c) stack.pop().pause().stop().destroy();
                c.newIntent(intent).resume();
                return;
            }
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Follows started activities and finished ones, and runs what is due on the main looper. */
    void follow() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        for (boolean changed = true; changed && !stack.isEmpty(); ) {
            changed = false;
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                if (next.getComponent().getPackageName().equals(PACKAGE)) {
                    launch(next);
                    changed = true;
                }
            } else if (next != null) {
                // It leaves the app: another app of the phone would take it.
                Intent shown = next.getAction().equals(Intent.ACTION_CHOOSER) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
                StringBuilder line = new StringBuilder("  (intent " + shown.getAction());
                if (shown.getData() != null) line.append(" ").append(shown.getData());
                if (shown.getType() != null) line.append(" ").append(shown.getType());
                Bundle extras = shown.getExtras();
                if (extras != null) for (String key : extras.keySet())
                    if (extras.get(key) instanceof CharSequence) line.append(" ").append(key.replace("android.intent.extra.", "")).append("=\"").append(extras.get(key)).append('"');
                System.out.println(line.append(")"));
                if (next.getType() != null && next.getType().startsWith("image/")) {
                    picking = next;
                    picker = top();
                }
            }
            if (top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (stack.isEmpty()) {
                    System.out.println("  (app closed)");
                    return;
                }
                stack.peek().restart().resume();
                changed = true;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the clock, the main looper and background work forward, in steps of real time too. */
    void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no activity");
        return stack.peek().get();
    }

    /** The showing dialog of the top activity, if any: a dialog of a covered activity is not on screen. */
    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        return dialog != null && dialog.isShowing() && owner == top() ? dialog : null;
    }

    View window() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The window's real options menu: the toolbar's. */
    Menu optionsMenu() {
        for (View view : shown(top().getWindow().getDecorView()))
            if (view instanceof Toolbar) return ((Toolbar) view).getMenu();
        throw new IllegalStateException("no toolbar");
    }

    /** A menu's visible items, with their ids, checked states and disabled ones. */
    void list(Menu menu) {
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) {
            MenuItem item = menu.getItem(i);
            System.out.println("  menu " + name(item.getItemId()) + ": " + (item.isCheckable() ? (item.isChecked() ? "[x] " : "[ ] ") : "")
                    + item.getTitle() + (item.isEnabled() ? "" : " (disabled)"));
        }
    }

    /**
     * The index-th shown view named so (its id's name, or #K for a view without one) on the top
     * window. A view behind an open dialog is out of a finger's reach: the finger lands beside
     * the dialog instead, and there is no view (null).
     */
    View view(String name, int index) {
        View view = find(window(), name, index);
        if (view == null && dialog() != null && find(top().getWindow().getDecorView(), name, index) != null) {
            beside(dialog());
            return null;
        }
        if (view == null) throw new IllegalArgumentException("no visible view " + name + (index > 0 ? " " + index : ""));
        return view;
    }

    View find(View root, String name, int index) {
        List<View> views = shown(root);
        int found = 0;
        for (View view : views)
            if (name.equals(label(view, views)) && (found++ == index || view instanceof HandLayout)) return view;
        return null;
    }

    /** A finger put down and lifted beside the open dialog: the dialog closes if it closes on a touch outside, as on a phone. */
    void beside(Dialog dialog) {
        long down = SystemClock.uptimeMillis();
        dialog.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, -1000, -1000, 0));
        dialog.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, -1000, -1000, 0));
        System.out.println(dialog.isShowing() ? "  (outside the dialog: nothing happens)" : "  (outside the dialog: it closes)");
    }

    /** The shown views of a window, depth first; a hand's cards and a spinner's rows are the hand and the spinner. */
    List<View> shown(View view) {
        List<View> views = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return views;
        views.add(view);
        if (view instanceof ViewGroup && !(view instanceof android.widget.Spinner) && !(view instanceof HandLayout))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(shown(((ViewGroup) view).getChildAt(i)));
        return views;
    }

    /** A view's name in the print and the commands: its id's, or #K for the K-th that has none and can be tapped or typed into. */
    String label(View view, List<View> views) {
        if (name(view.getId()) != null) return name(view.getId());
        if (!unnamed(view)) return null;
        int k = 0;
        for (View other : views) {
            if (other == view) return "#" + k;
            if (unnamed(other)) k++;
        }
        return null;
    }

    boolean unnamed(View view) {
        return name(view.getId()) == null && (view instanceof EditText || view instanceof android.widget.Spinner || (view.isClickable() && !(view instanceof ViewGroup)));
    }

    /** A finger on the view, where no later sibling that takes touches (a card above it) covers it; held for holdMs. */
    void touch(View view, long holdMs) throws InterruptedException {
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) throw new IllegalArgumentException("not on the screen");
        List<Rect> above = new ArrayList<>();
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
            Rect rect = new Rect();
            if (parent.getChildAt(i).isClickable() && parent.getChildAt(i).getVisibility() == View.VISIBLE && parent.getChildAt(i).getGlobalVisibleRect(rect)) above.add(rect);
        }
        float bestX = -1, bestY = -1;
        for (int i = 1; i < 10; i++) for (int j = 1; j < 10; j++) {
            int x = visible.left + visible.width() * i / 10, y = visible.top + visible.height() * j / 10;
            boolean covered = false;
            for (Rect rect : above) covered |= rect.contains(x, y);
            if (!covered && (bestX < 0 || Math.abs(x - visible.centerX()) + Math.abs(y - visible.centerY()) < Math.abs(bestX - visible.centerX()) + Math.abs(bestY - visible.centerY()))) {
                bestX = x;
                bestY = y;
            }
        }
        if (bestX < 0) throw new IllegalArgumentException("covered on the screen");
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touchAt(view, bestX - at[0], bestY - at[1], holdMs);
    }

    /** A finger down and up at a point of the view; a disabled view takes it and does nothing. */
    void touchAt(View view, float x, float y, long holdMs) throws InterruptedException {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (!v.isEnabled() && (v == view || v.isClickable())) {
                System.out.println("  (disabled: nothing happens)");
                return;
            }
            if (v.isClickable() || v.isLongClickable()) break;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0);
        view.getRootView().dispatchTouchEvent(event);
        idle(holdMs);
        event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0);
        view.getRootView().dispatchTouchEvent(event);
        idle(ViewConfiguration.getPressedStateDuration() + 10);
    }

    /** A file named in a command, found from where the start was run. */
    File file(String name) {
        return new File(name).isAbsolute() ? new File(name) : new File(System.getProperty("start.dir", "."), name);
    }

    int id(String name) {
        int id = top().getResources().getIdentifier(name, "id", PACKAGE);
        if (id == 0) id = top().getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("unknown id " + name);
        return id;
    }

    String name(int id) {
        try {
            return id == View.NO_ID ? null : top().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    void print() {
        if (stack.isEmpty()) return;
        System.out.println("[" + top().getClass().getSimpleName() + (dialog() != null ? " + dialog" : "") + "]");
        List<View> views = shown(window());
        for (View view : views) text(view, label(view, views));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("  toast: " + toast);
        ShadowToast.reset();
    }

    void text(View view, String id) {
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (view instanceof ImageView && id != null && view.getContentDescription() != null) text = view.getContentDescription().toString();
        else if (view instanceof ImageView && id != null && ((ImageView) view).getDrawable() != null && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() > 0)
            text = "(" + view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()) + ")";
        if (view instanceof android.widget.Spinner && ((android.widget.Spinner) view).getSelectedItem() != null)
            text = "(" + ((android.widget.Spinner) view).getSelectedItem() + ")";
        if (view instanceof CompoundButton || view instanceof android.widget.CheckedTextView) text = (((Checkable) view).isChecked() ? "[x] " : "[ ] ") + text;
        if (view instanceof SeekBar) text = "(" + ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMin() + "-" + ((SeekBar) view).getMax() + ")";
        if (view instanceof CardView) text = card((CardView) view);
        if (view instanceof HandLayout)
            for (int i = 0; i < ((HandLayout) view).getChildCount(); i++) text += (i > 0 ? " " : "") + card((CardView) ((HandLayout) view).getChildAt(i));
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            RecyclerView list = (RecyclerView) view;
            text = "(rows " + list.getChildAdapterPosition(list.getChildAt(0)) + "-" + list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)) + " of " + list.getAdapter().getItemCount() + ")";
        }
        if (view instanceof AbsListView && ((AbsListView) view).getCount() > 0)
            text = "(rows " + ((AbsListView) view).getFirstVisiblePosition() + "-" + ((AbsListView) view).getLastVisiblePosition() + " of " + ((AbsListView) view).getCount() + ")";
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null)
            text = Html.fromHtml(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data, Html.FROM_HTML_MODE_COMPACT).toString().trim();
        if (!text.isEmpty() || (id != null && view.isClickable()))
            System.out.println("  " + (id != null ? id + ": " : "") + text.replace('\n', ' ') + (view.isEnabled() ? "" : " (disabled)"));
    }

    /** A card as the player sees it drawn: JD, a back as ??, an empty place as -. */
    String card(CardView view) {
        CardImage image = CardView.imageOf(view.getCard());
        return image == CardImage.cardBack ? "??" : image == null || image == CardImage.transparent ? "-" : image.toString();
    }

    void dump(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + name(view.getId())
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
