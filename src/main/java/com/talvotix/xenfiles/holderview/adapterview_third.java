/*
 * RecyclerView adapter that shows each data_manual entry's button title on a card inflated from
 * custom_view_third and opens act_secbtn when a card is tapped, passing that title along. The list
 * is kept by reference from the constructor, so row count and bound text follow whatever the
 * caller's list holds. Each bind also attaches a slide-up animation to the card. A static helper
 * builds a plain-text share intent shown through a chooser.
 */
package com.talvotix.xenfiles.holderview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotix.xenfiles.R;
import com.talvotix.xenfiles.activty.act_secbtn;
import com.talvotix.xenfiles.datashow.data_manual;
import com.talvotix.xenfiles.globalad.API_ads;

import java.util.ArrayList;

public class adapterview_third extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<data_manual> data_menus_top;
    private final Activity ctx;
    int pos;
    API_ads api_ads;

    public adapterview_third(ArrayList<data_manual> data_menus_top, Activity ctx) {
        this.data_menus_top = data_menus_top;
        this.ctx = ctx;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The application context is cast to API_ads, so the app's Application class must be
        // API_ads or this throws ClassCastException.
        api_ads = (API_ads) ctx.getApplicationContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_view_third, parent, false);
        return new card_view(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns card_view.
        card_view myHolder = (card_view) holder;

        myHolder.text_name_topP.setText(data_menus_top.get(position).getTitle_button());
        // The animation is attached on every bind, so recycled cards get it again when rebound.
        myHolder.card_menu.setAnimation(AnimationUtils.loadAnimation(ctx, R.anim.slideup));


        myHolder.card_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent second = new Intent(ctx, act_secbtn.class);
                // The receiving activity must read the title under this same key, btn_name_second.
                second.putExtra("btn_name_second", data_menus_top.get(position).getTitle_button());

                Log.d("btn", "onClick: " + data_menus_top.get(position).getTitle_button());
                ctx.startActivity(second);

            }
        });



    }


    @Override
    public int getItemCount() {
        // Changes to the shared list show on screen only after a notify call on this adapter.
        return data_menus_top.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This returns the default, so every row uses the same view type and layout.
        return super.getItemViewType(position);

    }

    public class card_view extends RecyclerView.ViewHolder {
        CardView card_menu;
        TextView text_name_topP;
        ImageView imageView;

        public card_view(@NonNull View itemView) {
            super(itemView);
            // findViewById yields null if custom_view_third lacks one of these ids.
            imageView = itemView.findViewById(R.id.img_third);
            text_name_topP = itemView.findViewById(R.id.txt_third);

            card_menu = itemView.findViewById(R.id.card_third);
        }
    }




    private static void shareApp(Context context) {
        // ACTION_SEND with text/plain carries the same message as subject and text, and the
        // chooser lets the user pick the receiving app.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Your body is here");
        String msg = "Your body is here";
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        context.startActivity(Intent.createChooser(sendIntent, "Share using"));
    }
}
