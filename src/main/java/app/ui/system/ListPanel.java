/*
 * Holds pages of PageItem items and hands input, painting and geometry queries to a single current
 * page. addPage fills the first page in the vector up to seven items and then inserts a new page
 * at the front. appendToLast adds to the last page with no limit. current is set only when a page
 * is created in an empty vector, so an item must be added before any paint or input call.
 */
package app.ui.system;

import app.base.gui.widget.ListPage;
import app.base.gui.widget.PageItem;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import java.util.Vector;

public class ListPanel extends BaseView {
    private ListPage current;
    private Vector pages = new Vector();
    private short itemWidth;

    public ListPanel(int width,int y,int h,int dy) {
        this.itemWidth=(short)width;
        this.anchorY=h;
    }

    @Override
    public void handlePress(int x,int y) {
        this.current.handlePress(x, y);
    }

    // Pages hold up to 7 items; a new page is started at the front once the first one is full
    public void addPage(PageItem item) {
        if(this.pages.isEmpty()) {
            final ListPage page = new ListPage(itemWidth, this.anchorY);
            page.addItem(item);
            this.pages.insertElementAt(page, 0);
            this.current=page;
        }else {
            if(((ListPage)this.pages.firstElement()).getCount()<7 ) {
                ((ListPage)this.pages.firstElement()).addItem(item);
                // Reaching exactly seven closes the page, puts it in state 2 and opens it again,
                // much as openFirst does.
                if(((ListPage)this.pages.firstElement()).getCount()==7) {
                    ((ListPage)this.pages.firstElement()).close();
                    ((ListPage)this.pages.firstElement()).setState(2);
                    ((ListPage)this.pages.firstElement()).open();
                }
            }else {
                // Example with nine items: items 1 to 7 fill the first page and the seventh
                // reopens it. Item 8 starts this page at index 0 and item 9 joins it. current
                // stays on the original page throughout.
                final ListPage page = new ListPage(itemWidth, this.anchorY);
                page.addItem(item);
                this.pages.insertElementAt(page, 0);
            }
        }
    }

    @Override
    public void paint(Graphics g) {
        this.current.paint(g);
    }

    @Override
    public void handleRelease(int x,int y) {
        this.current.handleRelease(x, y);
    }


    /**
     * Does nothing before a page exists. Otherwise edges 1 and 2 are set to the page's left x and
     * to left x plus its span.
     */
    public void placeAt(int x,int y,int h) {
        if(this.current!=null) {
            this.current.setPosition(x, y, h);
            this.current.setEdge(this.current.getX(), 1);
            this.current.setEdge(this.current.getX()+this.current.getSpan(), 2);
        }
    }

    /**
     * A new page is made only when the vector is empty; otherwise the last page grows past seven
     * items if needed.
     */
    public void appendToLast(PageItem item) {
        if (this.pages.isEmpty()) {
            final ListPage page = new ListPage(itemWidth, this.anchorY);
            page.addItem(item);
            this.pages.addElement(page);
            this.current = page;
        } else {
            ((ListPage) this.pages.lastElement()).addItem(item);
        }
    }

    public void moveCursor(int x,int y) {
        this.current.handleDrag(x, y);
    }

    public void openLast() {
        final ListPage page=(ListPage) this.pages.lastElement();
        page.reset();
        page.setState(1);
        page.setEdge(this.getX(), 1);
        page.setEdge(this.getX()+page.getSpan(), 2);
        page.setPosition(this.getX(), this.getDrawY(), 6);
        // The page's getY value serves as this panel's height, the same value currentHeight
        // reports.
        this.setBounds(this.anchorX, this.anchorY, page.getSpan(),page.getY(), this.align);
    }

    public void openFirst() {
        final ListPage page=(ListPage) this.pages.firstElement();
        page.reset();
        page.setState(2);
        page.open();
        this.setBounds(this.anchorX, this.anchorY, page.getSpan(),page.getY(), this.align);
    }

    public void resetPage() {
        this.current.settle();
    }

    public int currentX() {
        return this.current.getX();
    }

    public int currentY() {
        return this.current.getTop();
    }

    public int currentWidth() {
        return this.current.getSpan();
    }

    public int currentHeight() {
        return this.current.getY();
    }

    @Override
    public void onDestroy() {
        // After this the vector is empty, so the next addPage or appendToLast builds a fresh page
        // and sets current again.
        for (int i = 0; i < this.pages.size(); i++) {
            ((ListPage) this.pages.elementAt(i)).onDestroy();
        }
        this.pages.removeAllElements();
    }
}
