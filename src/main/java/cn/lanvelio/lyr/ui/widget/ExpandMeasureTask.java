package cn.lanvelio.lyr.ui.widget;

/**
 * Must run after layout. Before layout both heights are 0, and collapsedOffset would come out 0.
 */
class ExpandMeasureTask implements Runnable {
        final ExpandableTextView expandableView;

        ExpandMeasureTask(ExpandableTextView expandableView) {
            this.expandableView = expandableView;
        }

        @Override
        public void run() {
            /* Height taken by everything except the text view, read after measurement */
            expandableView.collapsedOffset = expandableView.getHeight() - expandableView.textView.getHeight();
        }
    }
