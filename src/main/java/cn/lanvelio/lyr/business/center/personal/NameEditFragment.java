/*
 * Edit page shared by the name and the nickname. Its arguments carry the current text and a type,
 * and the title switches on that type. Saving is left to NameSaveListener, which reads the input
 * and type fields directly; text changes go to a separate watcher.
 */
package cn.lanvelio.lyr.business.center.personal;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.widget.ViewTitle;

public class NameEditFragment extends BaseFragment {

    private static final String TAG = "NameEditFragment";
    private static final String ARG_NAME = "doctor_name";
    private static final String ARG_TYPE = "type";
    EditText nameInput;
    private Button saveButton;
    private ViewTitle titleView;
    public static final int TYPE_NAME = 1;
    public static final int TYPE_NICK = 2;
    /**
     * Read from the arguments in initData; any value other than TYPE_NAME gets the nickname title.
     */
    int type;

    /**
     * This package-visible limit of 20 is not read in this class.
     */
    static final int MAX_LENGTH = 20;

    public static NameEditFragment newInstance(String name, int type) {
        NameEditFragment fragment = new NameEditFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 构造方法
     */
    public NameEditFragment() {
        super(R.layout.center_fragment_personal_info_name);
    }

    @Override
    public void initViews() {
        nameInput = (EditText) findViewInRootOrActivity(R.id.doctor_name);
        saveButton = (Button) findViewInRootOrActivity(R.id.save);
        titleView = (ViewTitle) findViewInRootOrActivity(R.id.view_title);
        nameInput.requestFocus();
    }

    @Override
    public void initData() {
        // Without arguments the input stays empty and type stays 0, which is neither TYPE_NAME nor
        // TYPE_NICK.
        if (getArguments() != null) {
            String doctorName = getArguments().getString(ARG_NAME);
            type = getArguments().getInt(ARG_TYPE);
            nameInput.setText(doctorName);
            if (type == TYPE_NAME) {
                titleView.setCenterText(getString(R.string.change_name));
            } else {
                titleView.setCenterText(getString(R.string.change_nick));
            }
        }
    }

    @Override
    public void onPageResume() {
        // addTextChangedListener adds a watcher rather than replacing one, so each call of
        // onPageResume attaches one more watcher. setOnClickListener replaces the previous click
        // listener.
        nameInput.addTextChangedListener(new NameTextWatcher(this));
        saveButton.setOnClickListener(new NameSaveListener(this));
    }

    @Override
    protected String getPageName() {
        return TAG;
    }


}
