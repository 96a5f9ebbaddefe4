/*
 * The view model is bound once per view in onCreateView. onResume runs showUser, which switches
 * between the sign-in button and the content and copies the current user into memberInfo, so a
 * change made elsewhere shows once the fragment resumes.
 */
package com.bratavik.lottery.member.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.IntentFactory;
import com.bratavik.lottery.core.UserManager;
import com.bratavik.lottery.core.models.User;
import com.bratavik.lottery.core.route.LoginRoute;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.databinding.MemberInfoBinding;
import com.bratavik.lottery.member.viewmodel.MemberInfoViewModel;

/**
 * 我的: the signed-in user's member info, or a sign-in button when nobody is signed in. It
 * re-reads the user whenever it is shown again, e.g. on return from sign-in.
 */
public class MineFragment extends Fragment {
    /**
     * Same instance for the fragment's life; onCreateView binds it to each new view.
     */
    final MemberInfoViewModel memberInfo = new MemberInfoViewModel();
    private View loginButton;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_mine_fragment, container, false);

        contentView = view.findViewById(R.id.member_mine_content);
        // attachToParent true puts member_info inside member_mine_content, so hiding contentView
        // also hides the bound layout.
        MemberInfoBinding binding = DataBindingUtil.inflate(inflater, R.layout.member_info, (ViewGroup) contentView,
                true, DataBindingUtil.getDefaultComponent());
        binding.setMemberInfo(memberInfo);

        loginButton = view.findViewById(R.id.member_mine_login);
        loginButton.setOnClickListener(v -> startActivity(IntentFactory.create(LoginRoute.class).login()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having run, since showUser touches loginButton and contentView.
        showUser();
    }

    private void showUser() {
        User user = UserManager.getInstance().getUser();
        loginButton.setVisibility(user == null ? View.VISIBLE : View.GONE);
        contentView.setVisibility(user == null ? View.GONE : View.VISIBLE);
        // With no user, the old values stay in memberInfo but are hidden together with
        // contentView.
        if (user != null) {
            // An empty or null nickname falls back to the user name, e.g. nickname "" with user
            // name "abc" gives the title "abc".
            memberInfo.title.set(TextUtils.isEmpty(user.getNickName()) ? user.getUserName() : user.getNickName());
            memberInfo.name.set(user.getUserName());
            memberInfo.summary.set("ID " + user.getUserId());
            memberInfo.avatarUrl.set(user.getAvatarUrl());
            // Boolean.TRUE.equals treats a null isExpert as false, so such a user gets a null tag.
            memberInfo.tag.set(Boolean.TRUE.equals(user.isExpert()) ? "专家" : null);
        }
    }
}
