/*
 * Inflates each preference XML by reflection into one shared screen and shows every row at once in
 * a ScrollView, where the support library's fragment shows them in a RecyclerView.
 */
package android.support.v7.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the support-library PreferenceManager: inflates preference XMLs into one PreferenceScreen, finds
 * preferences by key, builds the screen's list view and passes clicks to the fragment. Tags without a package
 * name are classes of android.support.v7.preference (PreferenceScreen, PreferenceCategory, Preference,
 * CheckBoxPreference, ListPreference); others are full class names with a (Context, AttributeSet) constructor.
 */
public class PreferenceManager {

    /** Stand-in for PreferenceManager.OnPreferenceTreeClickListener: the fragment hears every preference click. */
    public interface OnPreferenceTreeClickListener {
        boolean onPreferenceTreeClick(Preference preference);
    }

    private final Context context;
    private final OnPreferenceTreeClickListener treeClickListener;
    private PreferenceScreen screen;

    public PreferenceManager(Context context, OnPreferenceTreeClickListener treeClickListener) {
        this.context = context;
        this.treeClickListener = treeClickListener;
    }

    /** findPreference. */
    public Preference a(CharSequence key) {
        return screen == null ? null : screen.find(key.toString());
    }

    void onTreeClick(Preference preference) {
        if (treeClickListener != null) {
            treeClickListener.onPreferenceTreeClick(preference);
        }
    }

    /** addPreferencesFromResource: the XML's preferences join the screen and take their stored values. */
    public void addPreferencesFromResource(int xmlResId) {
        PreferenceScreen root = inflate(xmlResId);
        if (screen == null) {
            screen = root;
        } else {
            screen.children.addAll(root.children);
        }
        root.onAttached(this);
    }

    private PreferenceScreen inflate(int xmlResId) {
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            Deque<Preference> open = new ArrayDeque<>();
            PreferenceScreen root = null;
            int skipDepth = 0;
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // Intent and extra tags, with all they contain, are skipped, so no Intent or
                    // extras reach the preference, unlike the support inflater, which attaches
                    // them.
                    if (skipDepth > 0 || name.equals("intent") || name.equals("extra")) {
                        skipDepth++;
                        continue;
                    }
                    Preference preference = create(name, attrs);
                    if (root == null) {
                        if (!(preference instanceof PreferenceScreen)) {
                            throw new IllegalStateException("preference XML must start with PreferenceScreen: " + name);
                        }
                        root = (PreferenceScreen) preference;
                    } else if (open.peek() instanceof PreferenceGroup) {
                        ((PreferenceGroup) open.peek()).add(preference);
                    } else {
                        throw new IllegalStateException(name + " is inside a preference that is not a group");
                    }
                    open.push(preference);
                } else if (event == XmlPullParser.END_TAG) {
                    if (skipDepth > 0) {
                        skipDepth--;
                    } else {
                        open.pop();
                    }
                }
            }
            return root;
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("cannot read preference XML " + xmlResId, e);
        }
    }

    private Preference create(String name, AttributeSet attrs) {
        String className = name.indexOf('.') >= 0 ? name : "android.support.v7.preference." + name;
        try {
            return (Preference) Class.forName(className).getConstructor(Context.class, AttributeSet.class)
                    .newInstance(context, attrs);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("cannot create preference " + className, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create preference " + className, e);
        }
    }

    /** The screen's rows in a scrolling list (the preference fragment's view). */
    public View createView() {
        ScrollView scroll = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        if (screen != null) {
            screen.addRows(list);
        }
        return scroll;
    }

    /** The rows are gone (the fragment's view was destroyed): changes no longer re-bind them. */
    public void forgetViews() {
        if (screen != null) {
            screen.forgetViews();
        }
    }
}
