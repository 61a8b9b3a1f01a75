/*
 * Lets the user view, add and remove the filter entries of one FilterType, keeping a RecyclerView
 * list and the app's FilterManager in step. The type arrives in the fragment arguments under
 * filter_type and is read in b(...). a(...) then chooses a title string and the starting entries
 * for that type, builds the adapter, and wires both the add button and the keyboard done action to
 * addKeyword. Additions go through addKeyword and removals through the adapter's removeItem, and
 * each of these updates both the adapter's own list and the store.
 */
package com.lornebex.reddit.dash.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseFragment;
import com.lornebex.reddit.dash.data.FilterManager;
import com.lornebex.reddit.dash.data.FilterType;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends BaseFragment {

  @Bind(R.id.filter_add_edittext) EditText editText;
  @Bind(R.id.filter_add_button) ImageView addButton;
  @Bind(R.id.filter_recyclerview) RecyclerView recyclerView;

  /**
   * Null until b(...) finds filter_type in the arguments; if it is still null, the switch in
   * a(...) throws a NullPointerException.
   */
  FilterType filterType;

  private DashApplication app = DashApplication.getInstance();
  private FilterAdapter adapter;
  /**
   * Must stay below app, because Java runs field initializers in textual order and would otherwise
   * read a null app. It is package-private so FilterAdapter can reach it through fragment.store.
   */
  FilterManager store = app.getFilterManager();

  private void onAddClicked(View view) {
    addKeyword();
  }

  /**
   * Only IME_ACTION_DONE adds the entry and returns true to mark the action handled; any other
   * action returns false and is left to the default handling.
   */
  private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    if (i == EditorInfo.IME_ACTION_DONE) {
      addKeyword();
      return true;
    }
    return false;
  }

  /**
   * Trims the input, so " news " is stored as "news", and ignores input that is empty after
   * trimming. Duplicates are not checked, so the same entry can be added twice. The field is
   * cleared only after an entry is added.
   */
  private void addKeyword() {
    String keyword = editText.getText().toString().trim();
    if (!keyword.isEmpty()) {
      adapter.addItem(keyword);
      store.addFilter(keyword, filterType);
      editText.setText("");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_filter;
  }

  @Override
  public void a(View view, Bundle bundle) {
    super.a(view, bundle);
    ActionBar actionBar = ((AppCompatActivity) m()).m_();
    switch (filterType) {
      case SUBREDDIT:
        actionBar.a(R.string.filter_title_subreddits);
        // Each branch copies the store's entries into a new ArrayList, so the adapter owns its
        // list and the store changes only through the explicit addFilter and removeFilter calls.
        adapter = new FilterAdapter(this, new ArrayList<>(store.getFilteredSubreddits()));
        break;
      case USER:
        actionBar.a(R.string.filter_title_users);
        adapter = new FilterAdapter(this, new ArrayList<>(store.getFilteredUsers()));
        break;
      case DOMAIN:
        actionBar.a(R.string.filter_title_domains);
        adapter = new FilterAdapter(this, new ArrayList<>(store.getFilteredDomains()));
        break;
      case KEYWORD:
        actionBar.a(R.string.filter_title_keywords);
        adapter = new FilterAdapter(this, new ArrayList<>(store.getFilteredKeywords()));
        break;
    }

    recyclerView.setLayoutManager(new LinearLayoutManager(l()));
    recyclerView.setAdapter(adapter);

    addButton.setOnClickListener(this::onAddClicked);
    editText.setOnEditorActionListener(this::onEditorAction);
  }

  @Override
  public void b(Bundle savedInstanceState) {
    super.b(savedInstanceState);
    e(true);

    // When no arguments are present, filterType stays null.
    Bundle args = j();
    if (args != null) {
      filterType = (FilterType) args.get("filter_type");
    }
  }

  /**
   * Adapter over a plain list of strings. It holds its fragment so that removals can reach the
   * fragment's store and filterType.
   */
  static class FilterAdapter
          extends RecyclerView.Adapter<FilterAdapter.StringViewHolder> {
      final FilterFragment fragment;
      protected List<String> items;

      protected FilterAdapter(FilterFragment fragment, List items) {
          this.fragment = fragment;
          this.items = items;
      }

      /**
       * Looks the item up by value, not by position. indexOf and remove(Object) both act on the
       * first match, so with [a, b, a] removing a takes index 0 and passes 0 to f(...). The store
       * is updated after the list.
       */
      void removeItem(String item, View view) {
          int index = items.indexOf(item);
          items.remove(item);
          f(index);

          fragment.store.removeFilter(item, fragment.filterType);
      }

      @Override
      public StringViewHolder b(ViewGroup parent, int viewType) {
          Context context = parent.getContext();
          LayoutInflater inflater = LayoutInflater.from(context);
          return new StringViewHolder(inflater.inflate(R.layout.row_filter, parent, false));
      }

      @Override
      public void a(StringViewHolder holder, int position) {
          String item = items.get(position);
          holder.keyword.setText(item);
          // The listener captures the string, not the position, so a click that comes after
          // earlier removals still finds the row's current index in removeItem.
          holder.remove.setOnClickListener(view -> removeItem(item, view));
      }

      public void addItem(String keyword) {
          items.add(keyword);
          // The new entry's index is the size minus one, e.g. 3 after a fourth entry is appended.
          b_(items.size() - 1);
      }

      @Override
      public int z_() {
          return items.size();
      }

      public static class StringViewHolder extends RecyclerView.ViewHolder {
          @Bind(R.id.keyword) TextView keyword;
          @Bind(R.id.remove) View remove;

          /**
           * Binding in the constructor means both views are set before a(...) first fills the
           * holder.
           */
          public StringViewHolder(View view) {
              super(view);
              ButterKnife.bind(this, view);
          }
      }
  }
}
