/*
 * Builds a header strip from the show_list_head_tabs layout in one of two modes. The no-title
 * constructor shows a two-choice nearby row, and the titled constructor shows up to four titled
 * tab slots. Clicks go out through OnTabChangeListener with the chosen index. Titled tabs also
 * restyle themselves through the shared tab field and bindTab. Either row can be moved into a host
 * container with tabsAddTo or nearTabsAddTo and brought back with the reset methods, while
 * isOutParent tells the host when the box has scrolled past its parent's top.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.magapp.R;

public class ShowListHeadTab implements View.OnClickListener{

    public interface OnTabChangeListener{
        void onTabChange(int index);
    }
    public interface OnScreenListener{
        void onScreen();
    }

    /**
     * Root of the inflated layout; both tab rows live inside it until one is moved into another
     * container.
     */
    public ViewGroup tabsBox;

    @BindView(R.id.tabs)
    ViewGroup tabsLayout;
    @BindView(R.id.near_tabs)
    ViewGroup nearTabs;
    @BindView(R.id.nearby_dynamic)
    TextView nearbyDynamic;
    @BindView(R.id.nearby_user)
    TextView nearbyUser;
    @BindView(R.id.list_line_left)
    View listLineLeft;
    @BindView(R.id.list_line_right)
    View listLineRight;


    /**
     * Colour for the selected choice; grey_shallow below is used for unselected ones.
     */
    @BindColor(R.color.grey_dark)
    int grey;
    @BindColor(R.color.grey_shallow)
    int grey_shallow;

    /**
     * Nearby mode shows the two-choice row and hides the titled row; no tab is restyled until one
     * of the two choices is clicked.
     */
    public ShowListHeadTab( Context context) {
        tabsBox = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.show_list_head_tabs,null);
        ButterKnife.bind(this,tabsBox);
        tabsLayout.setVisibility(View.GONE);
        nearTabs.setVisibility(View.VISIBLE);
    }

    public ShowListHeadTab( Context context,String... titles) {
        tabsBox = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.show_list_head_tabs,null);
        ButterKnife.bind(this,tabsBox);
        tabsLayout.setVisibility(View.VISIBLE);
        nearTabs.setVisibility(View.GONE);

        // The arrays get one slot per title, even when more than four titles are given.
        filterVs = new TextView[titles.length];
        filterLines = new View[filterVs.length];
        // at most four tab slots exist in the layout; drop the unused ones
        int count = titles.length>4?4:titles.length;
        // Removing child 0 each time drops slots from the front, so with two titles the last two
        // layout slots remain and become indices 0 and 1.
        for(int i=0;i<4-count;i++){
            ViewGroup viewGroup = (ViewGroup) tabsLayout.getChildAt(0);
            tabsLayout.removeView(viewGroup);
        }
        for(int i=0;i<count;i++){
            ViewGroup viewGroup = (ViewGroup) tabsLayout.getChildAt(i);
            TextView textView = (TextView) viewGroup.getChildAt(0);
            textView.setText(titles[i]);
            // The tag is the tab index that onClick reports and bindTab compares against tab.
            textView.setTag(i);
            textView.setOnClickListener(this);
        }
        // The first remaining slot is highlighted here directly, while tab stays -1 until a click
        // or setTab.
        ViewGroup first = (ViewGroup) tabsLayout.getChildAt(0);
        TextView tv = (TextView) first.getChildAt(0);
        View line = first.getChildAt(1);
        tv.setTextColor(grey);
        line.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.nearby_user)
    public void rightClick(){
        listLineLeft.setVisibility(View.VISIBLE);
        listLineRight.setVisibility(View.INVISIBLE);
        nearbyDynamic.setTextColor(grey_shallow);
        nearbyUser.setTextColor(grey);
        if(onTabChangeListener!=null){
            onTabChangeListener.onTabChange(1);
        }
    }

    @OnClick(R.id.nearby_dynamic)
    public void leftClick(){
        listLineLeft.setVisibility(View.INVISIBLE);
        listLineRight.setVisibility(View.VISIBLE);
        nearbyDynamic.setTextColor(grey);
        nearbyUser.setTextColor(grey_shallow);
        if(onTabChangeListener!=null){
            onTabChangeListener.onTabChange(0);
        }

    }

    @OnClick(R.id.screen)
    public void screenClick(){
        if(onScreenListener!=null){
            onScreenListener.onScreen();
        }
    }

    public void setVisible(int visible){
        tabsBox.setVisibility(visible);
    }


    /**
     * Both listeners are optional; each click handler checks for null before calling.
     */
    OnTabChangeListener onTabChangeListener;

    OnScreenListener onScreenListener;

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener){
        this.onTabChangeListener = onTabChangeListener;
    }
    public void setOnScreenListener(OnScreenListener onScreenListener){
        this.onScreenListener = onScreenListener;
    }

    /**
     * Index of the selected titled tab; -1 matches no tag, so bindTab then dims every slot.
     */
    private int tab = -1;
    TextView[] filterVs;
    View[] filterLines;
    /**
     * Walks the tab slots, up to filterVs.length of them. With more than four titles only the
     * slots present in the layout are walked.
     */
    public void bindTab(){
        for(int i=0;i<Math.min(filterVs.length,tabsLayout.getChildCount());i++){
            ViewGroup viewGroup = (ViewGroup) tabsLayout.getChildAt(i);
            TextView textView = (TextView) viewGroup.getChildAt(0);
            View line = viewGroup.getChildAt(1);
            // The constructor stored the tags as boxed Integers, so this cast unboxes the slot
            // index.
            int tag = (int) textView.getTag();
            if(tab==tag){
                textView.setTextColor(grey);
                line.setVisibility(View.VISIBLE);
            }else{
                textView.setTextColor(grey_shallow);
                line.setVisibility(View.INVISIBLE);
            }

        }
    }
    @Override
    public void onClick(View v) {
        // The listener hears the new index before the tab field and the styling change.
        Integer tag = (Integer)v.getTag();
        if(onTabChangeListener!=null){
            onTabChangeListener. onTabChange( tag);
        }
        tab = (int) v.getTag();
        bindTab();
    }

    /**
     * Selects a titled tab and restyles the slots without notifying the listener.
     */
    public void setTab(int tab){
        this.tab = tab;
        bindTab();
    }

    public View getTabs(){
        return tabsLayout;
    }

    public void resetTabs(){
        tabsAddTo(tabsBox);

    }
    /**
     * Moves the titled row into viewGroup and does nothing if it is already there. If the row has
     * been laid out, the container it leaves is first pinned to the row's height plus one pixel so
     * that container keeps its space. For example, a 48 px row pins the container to 49 px.
     */
    public void tabsAddTo(ViewGroup viewGroup){
        ViewGroup tabBox = (ViewGroup) tabsLayout.getParent();
        if(viewGroup==tabBox){
            return;
        }
        if(tabsLayout.getHeight()>0){
            ViewGroup.LayoutParams layoutParams = tabBox.getLayoutParams();
            layoutParams.height = tabsLayout.getHeight()+1;
            tabBox.setLayoutParams(layoutParams);
        }
        tabBox.removeView(tabsLayout);
        viewGroup.addView(tabsLayout);
    }

    public void nearResetTabs(){
        nearTabsAddTo(tabsBox);

    }
    /**
     * Same move for the nearby row, except that the target is emptied first so the row becomes its
     * only child.
     */
    public void nearTabsAddTo(ViewGroup viewGroup){
        ViewGroup tabBox = (ViewGroup) nearTabs.getParent();
        if(viewGroup==tabBox){
            return;
        }
        if(nearTabs.getHeight()>0){
            ViewGroup.LayoutParams layoutParams = tabBox.getLayoutParams();
            layoutParams.height = nearTabs.getHeight()+1;
            tabBox.setLayoutParams(layoutParams);
        }
        tabBox.removeView(nearTabs);
        viewGroup.removeAllViews();
        viewGroup.addView(nearTabs);
    }

    public boolean isOutParent(){
        return isOutParent(0);
    }

    /**
     * True once the box has been laid out and its bottom is at most height-1+offset. A laid-out
     * view's bottom is its top plus its height. With height 100 and offset 0 that means bottom <=
     * 99, so the top has moved at least one pixel above the parent's top edge. A positive offset
     * reports this that many pixels sooner.
     */
    public boolean isOutParent(int offset){

        return tabsBox.getHeight()>0&&getRootView().getBottom()<=tabsBox.getHeight()-1+offset;

    }

    /**
     * Returns tabsBox, the same view isOutParent measures.
     */
    public View getRootView() {
        return tabsBox;
    }
}
