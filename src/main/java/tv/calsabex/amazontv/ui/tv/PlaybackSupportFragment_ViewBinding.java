/*
 * Connects a PlaybackSupportFragment's view fields to the views of its inflated layout, and
 * disconnects them again. The constructor looks up each field by its layout id inside the source
 * view and assigns it to the fragment. unbind sets the same fields back to null and drops the
 * fragment reference. The two methods must stay in step: a field added to one belongs in the
 * other, and each binding may be unbound only once.
 */
package tv.calsabex.amazontv.ui.tv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.mightyfrog.widget.CenteringRecyclerView;

import tv.calsabex.amazontv.R;

public class PlaybackSupportFragment_ViewBinding implements Unbinder {
  private PlaybackSupportFragment target;

  /**
   * source must be a view containing every listed id. findRequiredViewAsType throws if an id is
   * missing or the view has another type, so a bad layout stops construction with an exception
   * instead of leaving that field null. The quoted strings only name the field in that error
   * message.
   */
  public PlaybackSupportFragment_ViewBinding(PlaybackSupportFragment target, View source) {
    this.target = target;

    target.horizScrollView = Utils.findRequiredViewAsType(source, R.id.horiz_scroll, "field 'horizScrollView'", HorizontalScrollView.class);
    target.panel1 = Utils.findRequiredViewAsType(source, R.id.panel1, "field 'panel1'", ViewGroup.class);
    target.panel2 = Utils.findRequiredViewAsType(source, R.id.panel2, "field 'panel2'", ViewGroup.class);
    target.panel3 = Utils.findRequiredViewAsType(source, R.id.panel3, "field 'panel3'", ViewGroup.class);
    // These three lists must be CenteringRecyclerView in the layout, because the type check is
    // made against that class, not against plain RecyclerView.
    target.panel1RecyclerView = Utils.findRequiredViewAsType(source, R.id.panel1_list, "field 'panel1RecyclerView'", CenteringRecyclerView.class);
    target.panel2RecyclerView = Utils.findRequiredViewAsType(source, R.id.panel2_list, "field 'panel2RecyclerView'", CenteringRecyclerView.class);
    target.panel3RecyclerView = Utils.findRequiredViewAsType(source, R.id.panel3_list, "field 'panel3RecyclerView'", CenteringRecyclerView.class);
    target.panel2TitleTextView = Utils.findRequiredViewAsType(source, R.id.panel2_title, "field 'panel2TitleTextView'", TextView.class);
    target.panel2LoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.panel2_loading, "field 'panel2LoadingProgressBar'", ProgressBar.class);
    target.panel3TitleTextView = Utils.findRequiredViewAsType(source, R.id.panel3_title, "field 'panel3TitleTextView'", TextView.class);
    target.panel3LoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.panel3_loading, "field 'panel3LoadingProgressBar'", ProgressBar.class);
    target.panel3EmptyTextView = Utils.findRequiredViewAsType(source, R.id.panel3_list_empty_text, "field 'panel3EmptyTextView'", TextView.class);
    target.channelImageImageView = Utils.findRequiredViewAsType(source, R.id.channel_image, "field 'channelImageImageView'", ImageView.class);
    target.channelNameTextView = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelNameTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTextView'", TextView.class);
    target.epgNameTextView = Utils.findRequiredViewAsType(source, R.id.epg_name, "field 'epgNameTextView'", TextView.class);
    target.epgDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.epg_description, "field 'epgDescriptionTextView'", TextView.class);
    target.epgTimeTextView = Utils.findRequiredViewAsType(source, R.id.epg_time, "field 'epgTimeTextView'", TextView.class);
    target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressSeekBar'", SeekBar.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressTextView'", TextView.class);
    // playButton and bookmarkButton are fetched without a type check, so any View class in the
    // layout satisfies them.
    target.playButton = Utils.findRequiredView(source, R.id.play_button, "field 'playButton'");
    target.bookmarkButton = Utils.findRequiredView(source, R.id.bookmark_button, "field 'bookmarkButton'");
    target.currTextView = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'currTextView'", TextView.class);
    target.rewindTimeTextView = Utils.findRequiredViewAsType(source, R.id.rewind_time, "field 'rewindTimeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaybackSupportFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be released once the fragment's view is gone, even
    // if the fragment object itself is kept.
    target.horizScrollView = null;
    target.panel1 = null;
    target.panel2 = null;
    target.panel3 = null;
    target.panel1RecyclerView = null;
    target.panel2RecyclerView = null;
    target.panel3RecyclerView = null;
    target.panel2TitleTextView = null;
    target.panel2LoadingProgressBar = null;
    target.panel3TitleTextView = null;
    target.panel3LoadingProgressBar = null;
    target.panel3EmptyTextView = null;
    target.channelImageImageView = null;
    target.channelNameTextView = null;
    target.timeTextView = null;
    target.epgNameTextView = null;
    target.epgDescriptionTextView = null;
    target.epgTimeTextView = null;
    target.progressSeekBar = null;
    target.progressTextView = null;
    target.playButton = null;
    target.bookmarkButton = null;
    target.currTextView = null;
    target.rewindTimeTextView = null;
  }
}
