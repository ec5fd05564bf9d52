/*
 * Draws a horizontal strip of labelled tabs and reports clicks through an OnClickTab callback. One
 * constructor sizes each tab by its share of the total label width and can widen the narrowest tab
 * to fill the gap left by truncation; another gives every tab the same fixed width. Tab is an
 * immutable record, so changes replace list entries. Clicks update selectedTab before calling the
 * callback, and rendering highlights that tab.
 */
package com.fenmevio.newnpcmod.client.widgets;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class TabsWidget extends class_339 {
    private OnClickTab onClickTab;
    private int tabSize;
    private int tabCount;
    private String[] tabNames;
    /**
     * Starts at 0, so the first tab is drawn as selected before any click.
     */
    private int selectedTab = 0;
    List<Tab> tabs = new ArrayList<>();

    /**
     * Takes height before width and hands them to the next constructor in that same order.
     */
    public TabsWidget( int pX, int pY, int pHeight, int pWidth, class_2561 pMessage, OnClickTab onClickTab,String... tabNames) {
        this(pX, pY, pHeight, pWidth, pMessage, onClickTab,true,tabNames);
    }
    public TabsWidget( int pX, int pY, int pHeight, int pWidth, class_2561 pMessage, OnClickTab onClickTab, boolean fitWidth, String... tabNames) {
        super( pX, pY, pWidth, pHeight, pMessage);
        this.onClickTab = onClickTab;
        // -1 marks the proportional layout; the fixed-width constructor stores the real width.
        this.tabSize = -1;
        this.tabCount = tabNames.length;
        this.tabNames = tabNames;
        int fillStart = 0;
        int fullTextWidth = class_310.method_1551().field_1772.method_1727(String.join("", tabNames));
        // Each tab gets a share of the width proportional to its label width
        for (String tabName : tabNames) {
            int nameWidth = class_310.method_1551().field_1772.method_1727(tabName);
            // With width 200 and labels 30 and 70 pixels wide, the tabs get 60 and 140; the int
            // cast truncates, so the sum can fall short of the width.
            int tabWidth = (int) (this.field_22758 * ((double) nameWidth / fullTextWidth));
            tabs.add(new Tab(tabs.size(), tabName, pX+fillStart, pY, tabWidth, this.field_22759));
            fillStart += tabWidth;

        }
        if(fitWidth) {
            int fullTabsWidth = tabs.stream().mapToInt(t -> t.width).sum();
            if(fullTabsWidth < this.field_22758) {
                int diff = this.field_22758 - fullTabsWidth;
                // The gap goes to the first narrowest tab, and every tab after it is shifted.
                Tab narrowestTab = tabs.stream().filter(t -> t.width == tabs.stream().mapToInt(tab -> tab.width).min().getAsInt()).findFirst().get();
                // Using index as the list position holds because each tab's index is the list size
                // when it was added; with width 100 and three equal labels, tabs of 33 leave diff
                // 1, which goes to tab 0.
                tabs.set(narrowestTab.index, narrowestTab.withWidth(narrowestTab.width + diff));
                for (int i = narrowestTab.index + 1; i < tabs.size(); i++) {
                    tabs.set(i, tabs.get(i).withX(tabs.get(i).x() + diff));
                }
            }
        }
    }

    public TabsWidget( int pX, int pY, int pHeight, class_2561 pMessage,OnClickTab onClickTab,int tabWidth, String... tabNames) {
        // The total width is tabWidth times the tab count, so tabs sit flush with no gap to fill.
        super( pX, pY, tabWidth * tabNames.length, pHeight, pMessage);
        this.onClickTab = onClickTab;
        this.tabSize = tabWidth;
        this.tabCount = tabNames.length;
        this.tabNames = tabNames;
        for(int i =0;i<tabNames.length;i++){
            tabs.add(new Tab(i, tabNames[i], pX + (i*tabWidth), pY, tabWidth, field_22759));
        }
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        tabs.forEach(tab -> {
            // The selected tab gets a white border and label, the others grey.
            int color = tab.index == this.selectedTab ? 0xFFFFFFFF : 0xFFA0A0A0;
            guiGraphics.method_25294(tab.x,tab.y,tab.x+tab.width,tab.y+tab.height,color);
            // The black fill is inset 1 pixel, and for the selected tab it runs 1 pixel past the
            // bottom, covering that tab's lower border.
            guiGraphics.method_25294(tab.x + 1, tab.y + 1, tab.x + tab.width - 1, tab.y + tab.height + (selectedTab == tab.index ? 1 : 0), 0xFF000000);
            guiGraphics.method_25300(class_310.method_1551().field_1772,tab.name,tab.x+tab.width/2,tab.y + tab.height/2 - 4,color);
        });
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {

    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public interface OnClickTab {
        void onClick(int tabIndex);
    }

    record Tab(int index, String name, int x, int y, int width, int height){

        public Tab withWidth(int width){
            return new Tab(index, name, x, y, width, height);
        }

        public Tab withX(int x){
            return new Tab(index, name, x, y, width, height);
        }
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        tabs.forEach(tab -> {
            // The right edge belongs to the next tab, so a click on a shared edge hits one tab.
            if(mouseX >= tab.x && mouseX < tab.x + tab.width && mouseY >= tab.y && mouseY <= tab.y + tab.height){
                this.selectedTab = tab.index;
                // The callback runs after selectedTab changes, so getSelectedTab already returns
                // the clicked index.
                onClickTab.onClick(tab.index);
            }
        });


    }
}
