/*
 * Covers the news screen's two feeds, international headlines and rising news, and the detail and
 * web screens an article opens. Each test builds the news activity against the test server, reads
 * list rows, taps one, and follows the started intent to the next screen. Rising news items are
 * added to the server's "news" table before the screen is built, with approval dates relative to
 * today, so the relative date labels can be checked. The last test loads both feeds, then makes
 * the headlines endpoint fail and switches back to watch the network error appear.
 */
package com.lanridor.risingsplayers.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanridor.risingsplayers.AppTest;
import com.lanridor.risingsplayers.R;
import com.lanridor.risingsplayers.activities.NewsActivity;
import com.lanridor.risingsplayers.activities.NewsDetailsActivity;
import com.lanridor.risingsplayers.activities.NewsWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import standin.MediaApi;

import static org.junit.Assert.assertEquals;

/**
 * The server's seeded data supplies the headline feed and one earlier rising item.
 */
public class NewsTest extends AppTest {

    @Test
    public void feedArticleShowsItsDetailsAndPage() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        View article = row(news.findViewById(R.id.recycler_international), 0);
        assertEquals("England seal the series at Trent Bridge", text(article, R.id.txtNewsTitle));
        // Dates older than the relative window are shown in dd-MMM-yyyy form.
        assertEquals("02-Aug-2018", text(article, R.id.txtAgo));
        // The seeded headline feed has two articles.
        assertEquals(2, ((RecyclerView) news.findViewById(R.id.recycler_international)).getAdapter().getItemCount());
        article.performClick();

        NewsDetailsActivity details = follow(news, NewsDetailsActivity.class);
        View screen = details.getWindow().getDecorView();
        assertEquals("England seal the series at Trent Bridge", text(screen, R.id.txtNewsTitle));
        assertEquals("Author: Sam Collins", text(screen, R.id.txtAuthorName));
        assertEquals("02-Aug-2018", text(screen, R.id.txtNewsDate));
        // The description is trimmed before comparing, so surrounding whitespace in the view does
        // not matter.
        assertEquals("England sealed the series on the fifth morning as the visitors lost seven wickets for 40 runs.",
                text(screen, R.id.txtNewsDes).trim());
        details.findViewById(R.id.txtKnowMore).performClick();

        // The know-more link on a headline opens the web screen on the article's own page URL.
        assertEquals("http://www.espncricinfo.example/story/england-seal-series", pageOf(follow(details, NewsWebActivity.class)));
    }

    @Test
    public void risingNewsShowsDaysAgoUpToSixDaysThenTheDate() throws Exception {
        LocalDate sevenDaysAgo = LocalDate.now().minusDays(7);
        // Seven days back falls just outside the relative window and six days back just inside,
        // which sets the boundary between the two label forms.
        addNews(10, sevenDaysAgo);
        addNews(11, LocalDate.now().minusDays(6));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        news.findViewById(R.id.txtRisingNews).performClick();
        RecyclerView rising = news.findViewById(R.id.recycler_rising);

        // The expected label is built with the same pattern and the default locale, so the month
        // abbreviation matches the one the screen formats.
        String date = sevenDaysAgo.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.getDefault()));
        // The assertions expect newest approval first: six days at row 0, seven days at row 1, the
        // older seeded item at row 2.
        assertEquals(date, text(row(rising, 1), R.id.txtAgo));
        assertEquals("01-Aug-2018", text(row(rising, 2), R.id.txtAgo));
        View recent = row(rising, 0);
        assertEquals("6 days ago", text(recent, R.id.txtAgo));
        recent.performClick();

        NewsDetailsActivity details = follow(news, NewsDetailsActivity.class);
        assertEquals("News 11", ((TextView) details.findViewById(R.id.txtNewsTitle)).getText().toString());
        assertEquals("6 days ago", ((TextView) details.findViewById(R.id.txtNewsDate)).getText().toString());
        // Rising news items carry no outside page, so their detail screen hides the know-more
        // link.
        assertEquals(View.GONE, details.findViewById(R.id.txtKnowMore).getVisibility());
    }

    /**
     * Adds a rising news item with fields derived from its id, such as title "News 11" for id 11,
     * to the server's store.
     */
    private void addNews(int id, LocalDate approved) {
        MediaApi.News item = new MediaApi.News();
        item.NewsId = id;
        item.Title = "News " + id;
        item.ShortDescription = "Short " + id;
        item.Description = "Text " + id;
        // LocalDate prints as yyyy-MM-dd, so a date gives an approval time like that date followed
        // by T09:00:00.
        item.ApproveDate = approved + "T09:00:00";
        item.Author = "Desk";
        item.Images = Arrays.asList("http://images.example/news/" + id + ".jpg");
        item.PlayerIds = Collections.emptyList();
        server.store.table("news", MediaApi.News.class).add(item);
    }

    @Test
    public void aFeedThatFailsAfterTheRisingNewsLoadedShowsTheNetworkError() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Reading the first row of each list makes sure both feeds have loaded before the failure
        // is switched on.
        row(news.findViewById(R.id.recycler_international), 0);
        news.findViewById(R.id.txtRisingNews).performClick();
        row(news.findViewById(R.id.recycler_rising), 0);
        // From here on the headlines endpoint throws, so only the reload triggered by returning to
        // the international tab fails.
        server.on("GET", "/v2/top-headlines", request -> { throw new IllegalStateException("down"); });
        news.findViewById(R.id.txtInternationalNews).performClick();
        waitFor(() -> news.getString(R.string.networkError_Message).equals(alertMessage()));
    }
}
