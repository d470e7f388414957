/*
 * Shows saved pictures grouped into album categories: a horizontal tab strip of category names
 * loaded from AlbumTypeModel rows and a three-column grid of LocalModel rows whose type matches
 * the current category. Tapping the add button or a picture only records a pending request and
 * calls showAd; onLazyLoad later opens the category menu or previews the recorded picture. The
 * menu either creates a category or picks an existing one, then the media picker returns a picture
 * that is saved under modelType, and the grid and tabs reload. modelType and selectTypePos are
 * shared by the tab clicks, the menu and the picker result, and name the category being shown or
 * filled.
 */
package com.torsaria.restoration.fragment;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaContract;
import com.torsaria.restoration.ad.AdFragment;
import com.torsaria.restoration.adapter.PlayerCheckAdapter;
import com.torsaria.restoration.adapter.PlayerChildAdapter;
import com.torsaria.restoration.decoration.GridSpaceItemDecoration;
import com.torsaria.restoration.entity.AlbumTypeModel;
import com.torsaria.restoration.entity.LocalModel;

import java.util.ArrayList;
import java.util.List;

import jzfd.hajlgaaio.xkwwo.R;

import org.litepal.LitePal;

public class AlbumTypeFragment extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;

    /**
     * Index of the highlighted tab; initData reapplies it whenever the tab list is rebuilt.
     */
    private int selectTypePos = 0;
    /**
     * -1 means no pending menu request; add sets 0 so the next onLazyLoad opens the category menu
     * instead of a preview.
     */
    private int action = -1;
    private List<String> types;
    private PlayerCheckAdapter mTypeAdapter;
    private PlayerChildAdapter mAdapter;
    /**
     * Used both to filter the grid and as the type stored on a newly picked picture; it starts at
     * a fixed default name, not at the first tab's name.
     */
    private String modelType = "最近项目";
    private ActivityResultLauncher<PickerMediaParameter> mLauncher;
    /**
     * Last grid item tapped; onLazyLoad previews it when no menu request is pending.
     */
    private LocalModel checkModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_type;
    }

    @Override
    protected void initView() {
        // initTypeList runs first, but its tab clicks call selectItem, which needs mAdapter from
        // initList just below.
        initTypeList();
        initList();
        qibAdd.setOnClickListener(this::add);
        showFeedAd(flFeed);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach because an activity result launcher has to be registered before
        // the fragment is started.
        mLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isSuccess()) {
                ArrayList<MediaModel> models = result.getResultData();
                LocalModel model = new LocalModel();
                // Only the first picked item is stored.
                model.title = models.get(0).getName();
                model.url = models.get(0).getPath();
                model.type = modelType;
                model.duration = models.get(0).getDuration();
                model.size = models.get(0).getSize();
                model.save();

                // The request code is the dialog item index: item i >= 1 is tab i - 1, and a new
                // category (item 0) is added as the last tab.
                selectTypePos = result.getRequestCode() > 0 ? result.getRequestCode() - 1 : types.size();
                btnList.scrollToPosition(selectTypePos);
                // selectItem filters by modelType, which the menu has already set, so the grid
                // shows the new picture before the tabs are rebuilt.
                selectItem(selectTypePos);
                initTypeList();
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // Posting onto rv defers the work until the view's message queue runs it; action is
        // cleared after either branch.
        rv.post(() -> {
            if (action != -1) {
                addType();
            } else if (checkModel != null) {
                ImagePreview.getInstance().setContext(mContext).setImage(checkModel.url).M(true).N(true).start();
            }
            action = -1;
        });
    }

    private void addType() {
        // Menu order is the add entry at index 0, then every category in tab order, so item i >= 1
        // is types[i - 1].
        List<String> dialogItems = new ArrayList<>();
        dialogItems.add("添加分类");
        for (int i = 0; i < types.size(); i++) {
            dialogItems.add(types.get(i));
        }

        String[] items = dialogItems.toArray(new String[dialogItems.size()]);


        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(getActivity());
        builder.addItems(items, (dialog, i) -> {
            if (i == 0) {
                // 第一项为添加分类，弹出输入框
                final QMUIDialog.EditTextDialogBuilder inputBuilder = new QMUIDialog.EditTextDialogBuilder(getActivity());
                inputBuilder
                        .setTitle("提示:")
                        .setPlaceholder("输入要添加的相册分类名字")
                        .setInputType(InputType.TYPE_CLASS_TEXT);
                inputBuilder
                        .addAction("取消", (inputDialog, index) -> inputDialog.dismiss())
                        .addAction("确定", (inputDialog, index) -> {
                            // Empty input only shows a toast and leaves the input dialog open; a
                            // non-empty name is saved as a new category row and becomes modelType
                            // before the picker launches with request code 0.
                            if (inputBuilder.getEditText().getText() != null && inputBuilder.getEditText().getText().length() > 0) {
                                modelType = inputBuilder.getEditText().getText().toString();
                                AlbumTypeModel model = new AlbumTypeModel();
                                model.type = inputBuilder.getEditText().getText().toString();
                                model.save();
                                mLauncher.launch(
                                        new PickerMediaParameter().picture().requestCode(i)
                                );
                                inputDialog.dismiss();
                            } else {
                                Toast.makeText(getActivity(), "请输入相册名字", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .show()
                ;
            } else {
                modelType = items[i];
                mLauncher.launch(
                        new PickerMediaParameter().picture().requestCode(i)
                );
            }
            // Closes the menu in both branches; the input dialog opened for item 0 is a separate
            // dialog and stays up.
            dialog.dismiss();
        });
        builder.show();
    }

    private void initTypeList() {
        // Each call builds a fresh adapter and click listener, so calling it again after a save
        // rebuilds the strip from the database.
        btnList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new PlayerCheckAdapter(null);
        btnList.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tab click moves the highlight, switches modelType to that tab's name and reloads
            // the grid from the top.
            mTypeAdapter.selectPosition(position);
            rv.scrollToPosition(0);
            selectTypePos = position;
            modelType = mTypeAdapter.getItem(position);
            selectItem(selectTypePos);
        });
        initData();
    }

    private void initList() {
        mAdapter = new PlayerChildAdapter();
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(
                3,
                QMUIDisplayHelper.dp2px(mContext, 4),
                QMUIDisplayHelper.dp2px(mContext, 4)
        ));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            checkModel = mAdapter.getItem(position);
            showAd();
        });
        selectItem(selectTypePos);
    }

    private void initData() {
        // Names come in the order LitePal returns the rows; the highlight is reapplied from
        // selectTypePos once the list is replaced.
        List<AlbumTypeModel> models = LitePal.findAll(AlbumTypeModel.class);
        types = new ArrayList<>();
        for (AlbumTypeModel model : models) {
            types.add(model.type);
        }
        mTypeAdapter.setNewInstance(types);
        mTypeAdapter.selectPosition(selectTypePos);
        rv.scrollToPosition(0);
    }

    private void selectItem(int pos) {
        // Rows are ordered by descending id, so the most recently saved picture of the category
        // comes first.
        List<LocalModel> modelList = LitePal.where("type=?", modelType).order("id desc").find(LocalModel.class);
        mAdapter.setNewInstance(modelList);
        // The empty layout is shown when no row has this type.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void add(View v) {
        // Records the request only; onLazyLoad acts on it.
        action = 0;
        showAd();
    }
}
