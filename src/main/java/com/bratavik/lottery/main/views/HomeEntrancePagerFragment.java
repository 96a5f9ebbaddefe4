/*
 * Shows a page of entrance icons in a four-column grid, and tapping an icon opens that entrance's
 * route target. The list travels in the fragment arguments built by newInstance and
 * createArguments. onCreate reads it from saved state first and from the arguments second, and
 * onSaveInstanceState writes it back so it survives recreation. EntranceAdapter reads the
 * fragment's entrances field directly, and EntranceViewHolder caches the four child views it
 * fills.
 */
package com.bratavik.lottery.main.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.ui.interfaces.FragmentCallbacks;
import com.bratavik.lottery.core.helpers.ImageDisplay;
import com.bratavik.lottery.core.helpers.Router;
import com.bratavik.lottery.core.models.Entrances;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.databinding.MainHomeEntrancePagerBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeEntrancePagerFragment extends BaseFragment implements FragmentCallbacks {

    /**
     * The same key is used in the arguments and in the saved state, so onCreate can read either
     * bundle the same way.
     */
    private static final String ENTRANCES_KEY = "HomeEntrancePagerFragment_KEY_ENTRANCES";

    private MainHomeEntrancePagerBinding binding;

    private ArrayList<Entrances> entrances;


    /**
     * Creating the fragment through this factory puts the list into its arguments, where onCreate
     * looks for it.
     */
    public static HomeEntrancePagerFragment newInstance(ArrayList<Entrances> entrances) {

        Bundle arguments = createArguments(entrances);

        HomeEntrancePagerFragment fragment = new HomeEntrancePagerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static Bundle createArguments(ArrayList<Entrances> entrances) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(ENTRANCES_KEY, entrances);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence, so entrances written by onSaveInstanceState replace the
        // original arguments. If neither bundle has the key, entrances stays null and the grid
        // shows no items.
        Bundle arguments = savedInstanceState;
        if (arguments == null) {
            arguments = getArguments();
        }
        if (arguments != null && arguments.containsKey(ENTRANCES_KEY)) {
            entrances = arguments.getParcelableArrayList(ENTRANCES_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is saved even when it is null; onCreate then finds the key, reads null back,
        // and the grid stays empty.
        outState.putParcelableArrayList(ENTRANCES_KEY, entrances);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_home_entrance_pager, container, false);
        binding = MainHomeEntrancePagerBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Four columns in vertical order: with 6 entrances, the first row holds four and the
        // second row holds two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(new EntranceAdapter());
    }

    private class EntranceAdapter extends RecyclerView.Adapter<EntranceViewHolder> {

        @Override
        public EntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.main_home_entrance_pager_item, parent, false);
            return new EntranceViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(EntranceViewHolder holder, int position) {

            // The position indexes entrances directly; getItemCount keeps it within the list's
            // size.
            final Entrances entrance = entrances.get(position);
            // The image is loaded from the entrance's URL, with recommend_ic_user_default passed
            // as the drawable resource.
            ImageDisplay.display(holder.getEntranceImage(), entrance.getImageUrl(), R.drawable.recommend_ic_user_default);
            holder.getNameView().setText(entrance.getName());
            holder.getRecordView().setText(entrance.getDesc());
            // Only the image is clickable, not the whole cell, and the listener captures this
            // position's entrance.
            holder.getEntranceImage().setOnClickListener(v -> openEntrance(entrance, v));
            holder.getCountView().setText(String.valueOf(entrance.getCanRecommendCount()));
            // The count text is set before this check, but a null recommend count hides the view,
            // so only a real number is ever visible.
            holder.getCountView().setVisibility(entrance.getCanRecommendCount() == null ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            // A null list is reported as zero items, so the adapter never reads from it.
            return entrances == null ? 0 : entrances.size();
        }

        /**
         * 打开入口
         *
         * @param entrance 入口
         */
        private void openEntrance(Entrances entrance, View v) {

            // The clicked view is not used; navigation depends only on the entrance's route
            // target.
            Router.navigate(getActivity(), entrance.getRouteTarget());
        }
    }

    public final class EntranceViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView entranceImage;

        private TextView countView;

        private TextView nameView;

        private TextView recordView;

        /**
         * The four child views are looked up once per holder and reused on every bind.
         */
        private EntranceViewHolder(View view) {
            super(view);
            entranceImage = (CircleImageView) view.findViewById(R.id.entrance_item_image);
            nameView = (TextView) view.findViewById(R.id.entrance_item_name);
            recordView = (TextView) view.findViewById(R.id.entrance_item_record);
            countView = (TextView) view.findViewById(R.id.entrance_item_count);
        }


        public TextView getRecordView() {
            return recordView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public CircleImageView getEntranceImage() {
            return entranceImage;
        }

        public TextView getCountView() {
            return countView;
        }
    }
}
