/*
 * Insets the items of a grid whose adapter is a BaseSectionQuickAdapter, section by section.
 * Header entries get zero offsets. Content items get column insets that give every column the same
 * total width, the edge spacing at both outer sides, vertical spacing between rows, and a section
 * gap above the first and below the last row of each section. When getItemOffsets meets a new
 * adapter, setAdapter registers the observer and rebuildSections splits the data into ranges
 * between headers; later data changes rebuild them. The dp values become pixels once, on the first
 * content item laid out.
 */
package com.torsaria.restoration.decoration;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Inclusive ranges of data positions between headers, in list order; header positions fall
     * outside every range.
     */
    private List<Section> sections;
    private int edgePx;
    private int verticalSpacingPx = -1;
    private int horizontalSpacingPx = -1;

    /**
     * Example: edge 12, spacing 8 and 4 spans give (24 + 24) / 4 = 12, with integer division
     * dropping any remainder.
     */
    private int averageEdgePx;

    private float horizontalSpacingDp;
    private float verticalSpacingDp;
    private float edgeSpacingDp;

    private int sectionGapPx;    //分割item上下都需要间隔
    private float sectionSpacingDp;

    /**
     * Only dp values are stored here; the spacing px fields stay -1 until computeGaps runs.
     */
    public GridSectionAverageGapItemDecoration(int horizontalSpacingDp, int verticalSpacingDp, int edgeSpacingDp, int sectionGapDp) {
        sections = new ArrayList<>();
        this.horizontalSpacingDp = horizontalSpacingDp;
        this.verticalSpacingDp = verticalSpacingDp;
        this.edgeSpacingDp = edgeSpacingDp;
        this.sectionSpacingDp = sectionGapDp;
    }

    /**
     * A run of content items; startPos is the position after a header, or 0 for items before the
     * first header.
     */
    private class Section {
        public int startPos = 0;
        public int endPos = 0;

        public boolean contains(int position) {
            return startPos <= position && position <= endPos;
        }

        public int size() {
            return endPos - startPos + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + startPos +
                    ", endPos=" + endPos +
                    '}';
        }
    }

    /**
     * The adapter this decoration observes; getItemOffsets compares it by reference with the
     * RecyclerView's adapter.
     */
    private BaseSectionQuickAdapter adapter;

    /**
     * Full and range notifications that add, remove or move items rebuild the sections.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        // Header flags are read only in rebuildSections, so notifications not overridden here,
        // such as item-range changes, keep the old ranges.
        @Override
        public void onChanged() {
            rebuildSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebuildSections();
        }
    };

    /**
     * Linear scan that returns the first range holding the position, or null when none does.
     */
    private Section findSection(int position) {
        for (Section section : sections) {
            if (section.contains(position)) {
                return section;
            }
        }
        return null;
    }

    /**
     * sectionSize % spanCount gives the width of the last row, and a full row when it is 0. For
     * example, a size of 7 with 3 spans makes only position 7 true, with position counted from 1.
     */
    private boolean isInLastRow(int position, int spanCount, int sectionSize) {
        int lastRowSize = sectionSize % spanCount;
        return position > sectionSize - (lastRowSize != 0 ? lastRowSize : spanCount);
    }

    /**
     * Example: header, a, b, header, c gives ranges 1-2 and 4-4. Nothing happens while no adapter
     * is set.
     */
    private void rebuildSections() {
        BaseQuickAdapter baseQuickAdapter = adapter;
        if (null != baseQuickAdapter) {
            this.sections.clear();
            Section s = new Section();
            int pos = 0;
            int itemCount = baseQuickAdapter.getItemCount();
            while (pos < itemCount) {
                SectionEntity item = (SectionEntity) baseQuickAdapter.getItemOrNull(pos);
                if (null == item || !item.isHeader()) {
                    s.endPos = pos;
                } else {
                    // A header at position 0 closes no range, since none has begun yet.
                    if (pos != 0) {
                        s.endPos = pos - 1;
                        this.sections.add(s);
                    }
                    s = new Section();
                    s.startPos = pos + 1;
                }
                pos++;
            }
            // Section keeps Object's equals, so this is an identity test on the range still being
            // filled.
            if (!this.sections.contains(s)) {
                this.sections.add(s);
            }
        }
    }

    /**
     * Unregistering from the previous adapter stops its changes from rebuilding these ranges; the
     * new ranges are built at once so the current layout pass can use them.
     */
    private void setAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        if (null != this.adapter) {
            this.adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(adapterObserver);
        rebuildSections();
    }

    /**
     * Converts the four dp values to whole pixels by truncation; averageEdgePx keeps the span
     * count passed on this call.
     */
    private void computeGaps(RecyclerView parent, int spanCount) {
        //把dp转换为px
        DisplayMetrics metrics = new DisplayMetrics();
        // Below API 17 the metrics stay as constructed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = parent.getDisplay();
            display.getMetrics(metrics);
        }

        horizontalSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacingDp, metrics);
        verticalSpacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacingDp, metrics);
        edgePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeSpacingDp, metrics);
        sectionGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionSpacingDp, metrics);

        //每个item左右间距之和
        averageEdgePx = (edgePx * 2 + horizontalSpacingPx * (spanCount - 1)) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager && parent.getAdapter() instanceof BaseSectionQuickAdapter) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            BaseSectionQuickAdapter baseSectionQuickAdapter = (BaseSectionQuickAdapter) parent.getAdapter();
            if (adapter != baseSectionQuickAdapter) {
                setAdapter(baseSectionQuickAdapter);
            }

            // The adapter's header count is subtracted from the adapter position before the data
            // item is looked up.
            int childAdapterPosition = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();

            SectionEntity item = (SectionEntity) baseSectionQuickAdapter.getItemOrNull(childAdapterPosition);
            // Headers and positions with no item get no insets.
            if (null == item || item.isHeader()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            Section currentSection = findSection(childAdapterPosition);
            // The gaps are computed once, while the spacing fields still hold their initial -1.
            if (horizontalSpacingPx < 0 || verticalSpacingPx < 0) {
                computeGaps(parent, spanCount);
            }
            // Every content row gets vertical spacing above it unless it is the first row of its
            // section.
            outRect.top = verticalSpacingPx;
            outRect.bottom = 0;
            //i需要根据类别重新计算
            int indexInSection = childAdapterPosition + 1 - currentSection.startPos;
            //左边间隔
            if (indexInSection % spanCount == 1) {
                //第一列
                outRect.left = edgePx;
                // indexInSection counts from 1 inside the section, so index % spanCount is 1 in
                // the first column and 0 in the last; with one span every index gives 0, and left
                // and right both come out equal to the edge.
                outRect.right = averageEdgePx - edgePx;
            } else if (indexInSection % spanCount == 0) {
                outRect.left = averageEdgePx - edgePx;
                outRect.right = edgePx;
            } else {
                // For a middle column, left is the spacing minus the previous item's right.
                // Example with 4 spans, edge 12 and spacing 8 (12 per item): lefts 12, 8, 4, 0.
                outRect.left = edgePx + (indexInSection - 1) % spanCount * (horizontalSpacingPx - averageEdgePx);
                // With the example values the rights are 0, 4, 8, 12, so each right plus the next
                // item's left is 8, the spacing.
                outRect.right = averageEdgePx - outRect.left;
            }
            //第一排顶部有间距
            if (indexInSection - spanCount <= 0) {
                // Indexes 1 to spanCount form the first row; here the section gap replaces the
                // vertical spacing.
                outRect.top = sectionGapPx;
            }
            //最后一排底部有间距
            if (isInLastRow(indexInSection, spanCount, currentSection.size())) {
                outRect.bottom = sectionGapPx;
            }
        } else {
            // Other layout managers or adapters get the default offsets.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
