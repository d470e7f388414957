/*
 * Screen for choosing a puzzle template before opening the editor. A horizontal tab list sets the
 * piece count, and the grid below shows the slant and straight layouts for that count. Tapping a
 * layout records its type, piece count and theme into locals that the picker callback captures. It
 * then launches a media picker that asks for exactly that many pictures. When the pick succeeds,
 * the screen passes those values and the picked media to `JigsawActivity` and closes.
 */
package com.torsaria.restoration.activity

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResult
import jzfd.hajlgaaio.xkwwo.R.id
import com.torsaria.restoration.ad.AdActivity
import com.torsaria.restoration.adapter.JigsawModel2Adapter
import com.torsaria.restoration.adapter.MbtypeAdapter
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.layout.slant.NumberSlantLayout
import com.xiaopo.flying.puzzle.layout.slant.SlantLayoutHelper
import com.xiaopo.flying.puzzle.layout.straight.NumberStraightLayout
import com.xiaopo.flying.puzzle.layout.straight.StraightLayoutHelper
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout
import jzfd.hajlgaaio.xkwwo.R

class JigsawModelActivity : AdActivity() {
    private lateinit var mbAdapter: MbtypeAdapter
    private lateinit var mAdapter: JigsawModel2Adapter

    /**
     * Assigned once in `initViews`; grid taps launch it through a safe call.
     */
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_jigsaw_model
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(id.topBar).setTitle("九宫格拼图")
        findViewById<QMUITopBarLayout>(id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // 1 for straight layouts, 0 for slant ones
        var type = -1
        // Both stay -1 until a layout is tapped. Taps are the only place the picker is launched,
        // so a successful result always follows at least one tap.
        var pieceCount = -1
        var theme = -1
        // The lambda captures the local vars themselves, not their values at this point, so later
        // taps change what the callback sends.
        pickerMedia = registerForActivityResult(PickerMediaContract(),
            ActivityResultCallback { result: PickerMediaResult ->
                if (result.isSuccess) {
                    // type, pieceCount and theme are read only when the picker returns, so they hold whatever
                    // the last grid tap stored; closing the screen after a pick means a back press
                    // from the editor skips this chooser.
                    JigsawActivity.start(this, type, pieceCount,theme, result.resultData)
                    finish()
                }
            })

        findViewById<RecyclerView>(id.rv).apply {
            layoutManager = LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false
            )
            mbAdapter = MbtypeAdapter()
            adapter = mbAdapter
            // A tab tap highlights the tab and swaps the grid's contents for that tab's layouts.
            mbAdapter.setOnItemClickListener { adapter, view, position ->
                mbAdapter.selectPosition(position)
                loadLayouts(position)
            }
        }

        mAdapter = JigsawModel2Adapter()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.selectPosition(position)
            var puzzleLayout = mAdapter.selectedItem

            // Only the numbered layout classes supply a theme. A layout of any other class leaves
            // the value from the previous tap.
            if (puzzleLayout is NumberSlantLayout) {
                theme= puzzleLayout.theme
            } else if (puzzleLayout is NumberStraightLayout) {
                theme= puzzleLayout.theme
            }
            // Any layout that is not a `SlantPuzzleLayout` is sent as straight.
            type= if (puzzleLayout !is SlantPuzzleLayout) 1 else 0
            pieceCount= puzzleLayout.areaCount

            // Setting min and max to the same area count makes the picker require one picture per
            // piece. For example, a 4-area layout needs exactly 4 pictures.
            val options = PickerMediaParameter()
            options.picture()
            options.max(pieceCount)
            options.min(pieceCount)
            options.spanCount(4)
            pickerMedia?.launch(options)

        }
        findViewById<RecyclerView>(id.recycler_jigsaw).apply {
            layoutManager = GridLayoutManager(this@JigsawModelActivity, 3)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = mAdapter
        }

        // Index 7 loads the 9-piece straight layouts on entry, matching the nine-grid title; its
        // tab is the one selected.
        mbAdapter.selectPosition(7)
        // Scrolls the preselected tab into view, since it may lie off-screen in the horizontal
        // list.
        findViewById<RecyclerView>(id.rv).scrollToPosition(7)
        loadLayouts(7)
    }

    /**
     * Tabs 0–5 map to piece counts of position + 2, with slant layouts listed before straight
     * ones; for example, tab 3 gives the 5-piece layouts. Tabs 6 and 7 give only straight layouts
     * with 8 and 9 pieces. Any other position leaves the list empty, which clears the grid.
     */
    private fun loadLayouts(position: Int) {
        val layouts: MutableList<PuzzleLayout?> = ArrayList()
        when (position) {
            0 -> {
                layouts.addAll(SlantLayoutHelper.getAllThemeLayout(2))
                layouts.addAll(StraightLayoutHelper.getAllThemeLayout(2))
            }
            1 -> {
                layouts.addAll(SlantLayoutHelper.getAllThemeLayout(3))
                layouts.addAll(StraightLayoutHelper.getAllThemeLayout(3))
            }
            2 -> {
                layouts.addAll(SlantLayoutHelper.getAllThemeLayout(4))
                layouts.addAll(StraightLayoutHelper.getAllThemeLayout(4))
            }
            3 -> {
                layouts.addAll(SlantLayoutHelper.getAllThemeLayout(5))
                layouts.addAll(StraightLayoutHelper.getAllThemeLayout(5))
            }
            4 -> {
                layouts.addAll(SlantLayoutHelper.getAllThemeLayout(6))
                layouts.addAll(StraightLayoutHelper.getAllThemeLayout(6))
            }
            5 -> {
                layouts.addAll(SlantLayoutHelper.getAllThemeLayout(7))
                layouts.addAll(StraightLayoutHelper.getAllThemeLayout(7))
            }
            6 ->  layouts.addAll(StraightLayoutHelper.getAllThemeLayout(8))
            7 ->  layouts.addAll(StraightLayoutHelper.getAllThemeLayout(9))

        }

        // The whole grid is replaced by the new list rather than appended to.
        mAdapter.setNewInstance(layouts)
    }
}
