/*
 * Compound view that joins a RatingBar with a score label and a left-side caption, all inflated
 * from its own layout. The rating bar's change callback stores the latest rating in score and
 * shows it in the label. setProgress and setScore push a value from code into both the bar and the
 * label.
 */
package com.fenvolix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolix.common.R;

public class TextRatingBar extends RelativeLayout implements RatingBar.OnRatingBarChangeListener {


    private TextView tvScore, tvLeftText;

    private RatingBar rb;
    private Context context;

    public TextRatingBar(Context context) {
        this(context, null);
    }

    public TextRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;



        init();
    }

    private void init() {
        // Inflating with this view as root puts the children inside it, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_text_ratingbar, this);
        tvScore = findViewById(R.id.tv_score);
        tvLeftText = findViewById(R.id.tv_left_text);
        rb = findViewById(R.id.rb);
        rb.setOnRatingBarChangeListener(this);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        rb.setRating(progress);
        // String.valueOf prints the float form, e.g. 3.5, or 4.0 for a whole number.
        tvScore.setText(String.valueOf(progress));
    }

    public void setLeftText(String leftText) {
        tvLeftText.setText(leftText);
        // INVISIBLE hides the score label but keeps its space in the layout.
        tvScore.setVisibility(INVISIBLE);
    }

    /**
     * Holds the last value given to setProgress; changes the user makes on the bar update score,
     * not this field.
     */
    private float progress;
    private float score;

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Keeps score and the label in step with the bar, whatever the fromUser flag says.
        score=rating;
        tvScore.setText(String.valueOf(rating));
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
        tvScore.setText(String.valueOf(score));
        rb.setRating(score);
    }

    public float getProgress() {
        return progress;
    }
}
