package com.briteren.android.pitch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs the app in Robolectric and drives it with typed commands, one a
 * line, from the file named by -Dstart.commands or from standard input. After each command it
 * prints the visible texts of the top window, with the ids of the views that have one.
 * It is the touch screen, not a feature: tap ID, longtap ID, menu [ID], text ID WORDS,
 * select ID POSITION, back, wait MS, view URL, shot NAME, dump.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDriver {
    static final String PACKAGE = "com.briteren.android.pitch";
    static final String MAIN = PACKAGE + ".MainActivity";
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        String file = System.getProperty("start.commands", "-");
        BufferedReader in = new BufferedReader(file.equals("-") ? new InputStreamReader(System.in) : new FileReader(file));
        // A device has been up a while when the app starts; Robolectric's clock starts near 0,
        // where the app's debounced buttons would take the first tap for a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
            case "tap": view(c[1]).performClick(); break;
            case "longtap": view(c[1]).performLongClick(); break;
            case "text": ((EditText) view(c[1])).setText(c.length > 2 ? c[2] : ""); break;
            case "select": {
                AdapterView<?> list = (AdapterView<?>) view(c[1]);
                int position = Integer.parseInt(c[2]);
                if (list instanceof android.widget.Spinner) list.setSelection(position);
                else list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
                break;
            }
            case "menu": {
                Menu menu = optionsMenu();
                if (c.length < 2) {
                    for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible())
                        System.out.println("  menu " + name(menu.getItem(i).getItemId()) + ": " + menu.getItem(i).getTitle());
                    break;
                }
                MenuItem item = menu.findItem(id(c[1]));
                if (item == null || !item.isVisible()) throw new IllegalArgumentException("no visible menu item " + c[1]);
                top().onOptionsItemSelected(item);
                break;
            }
            case "back": {
                Dialog dialog = dialog();
                if (dialog != null) dialog.onBackPressed(); else top().onBackPressed();
                break;
            }
            case "wait": idle(Long.parseLong(c[1])); break;
            case "view": launch(new Intent(Intent.ACTION_VIEW, Uri.parse(c[1])).setClassName(PACKAGE, MAIN)); break;
            case "shot": {
                View root = window();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                String name = c[1].endsWith(".png") ? c[1] : c[1] + ".png";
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
                System.out.println("  (intent " + next.getAction() + " " + (next.getData() != null ? next.getData() : "") + ")");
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

    Menu optionsMenu() {
        Menu menu = new PopupMenu(top(), null).getMenu();
        top().onCreateOptionsMenu(menu);
        top().onPrepareOptionsMenu(menu);
        return menu;
    }

    View view(String name) {
        View view = window().findViewById(id(name));
        if (view == null && dialog() != null) view = top().findViewById(id(name));
        if (view == null || !view.isShown()) throw new IllegalArgumentException("no visible view " + name);
        return view;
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
        texts(window());
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("  toast: " + toast);
        ShadowToast.reset();
    }

    void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = name(view.getId());
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (view instanceof android.widget.Spinner && ((android.widget.Spinner) view).getSelectedItem() != null)
            text = "(" + ((android.widget.Spinner) view).getSelectedItem() + ")";
        if (view instanceof CompoundButton) text = (((Checkable) view).isChecked() ? "[x] " : "[ ] ") + text;
        if (!text.isEmpty() || (id != null && view.isClickable()))
            System.out.println("  " + (id != null ? id + ": " : "") + text.replace('\n', ' '));
        if (view instanceof ViewGroup && !(view instanceof android.widget.Spinner))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
    }

    void dump(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + name(view.getId())
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
