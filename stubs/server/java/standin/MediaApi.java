// Part of the stand-in for the app's server: videos, news and the gallery. Users' and featured videos,
// the app's own (Rising) news, the international news feed and the users' gallery images, seeded from
// data/media.json; uploaded images arrive on the FTP server and are served back under /files/.
package standin;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class MediaApi implements Api {
    /** A video: a user's (UserId above 0) or the app's own; Featured ones show on the dashboard. */
    public static class Video {
        public int VideoId;
        public int UserId;
        public String Title;
        public String Description;
        public int Rating;
        public String Link;
        public String ThumbnailImage;
        public boolean Featured;
    }

    /** One of the app's news items; PlayerIds are the players it names. */
    public static class News {
        public int NewsId;
        public String Title;
        public String ShortDescription;
        public String Description;
        public String ApproveDate;
        public String Author;
        public List<String> Images;
        public List<Integer> PlayerIds;
    }

    /** An image in a user's gallery, Image being the file name under /gallery/<UserId>/. */
    public static class GalleryImage {
        public int GalleryId;
        public int UserId;
        public String Image;
        public String Url;
    }

    /** An article of the international news feed. */
    static class Article {
        static class Source {
            String id;
            String name;
        }

        Source source;
        String author;
        String title;
        String description;
        String url;
        String urlToImage;
        String publishedAt;
        String content;
    }

    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/|/shorts/)([A-Za-z0-9_-]{11})");

    /** The featured videos, newest first, for the dashboard. */
    public static List<Video> featuredVideos(Store store) {
        return newestFirst(store.where("videos", Video.class, v -> v.Featured));
    }

    /** The app's news, newest first. */
    public static List<News> news(Store store) {
        List<News> news = new ArrayList<>(store.table("news", News.class));
        news.sort(Comparator.comparing((News n) -> n.ApproveDate).reversed());
        return news;
    }

    /** A news item as the app reads it, with dateCount the days from its approval to today. */
    public static Map<String, Object> newsRow(News news) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("NewsId", news.NewsId);
        row.put("Title", news.Title);
        row.put("ShortDescription", news.ShortDescription);
        row.put("Description", news.Description);
        row.put("ApproveDate", news.ApproveDate);
        row.put("Author", news.Author);
        long days = ChronoUnit.DAYS.between(LocalDate.parse(news.ApproveDate.substring(0, 10)), LocalDate.now());
        row.put("dateCount", String.valueOf(days));
        List<Map<String, String>> images = new ArrayList<>();
        for (String image : news.Images) {
            Map<String, String> newsImage = new LinkedHashMap<>();
            newsImage.put("NewsImage", image);
            images.add(newsImage);
        }
        row.put("imagesData", images);
        return row;
    }

    @Override
    public void register(StandInServer server) {
        Store store = server.store;

        server.on("GET", "/api/UserVideo", request -> {
            int userId = request.getInt("UserId");
            if (server.core.user(userId) == null) {
                return listReply("404", "No such user", null);
            }
            return listReply("200", "", newestFirst(store.where("videos", Video.class, v -> v.UserId == userId)));
        });

        server.on("POST", "/api/UserVideo", request -> {
            int userId = request.getInt("UserId");
            if (server.core.user(userId) == null) {
                return StandInServer.reply("StatusCode", 404, "Message", "No such user");
            }
            Matcher id = YOUTUBE_ID.matcher(request.get("YoutubeURL"));
            if (!id.find()) {
                return StandInServer.reply("StatusCode", 400, "Message", "Please enter a YouTube video link");
            }
            Video video = new Video();
            video.VideoId = store.nextId("videos", Video.class, v -> v.VideoId);
            video.UserId = userId;
            video.Title = request.get("Title");
            video.Description = request.get("Description");
            video.Link = request.get("YoutubeURL");
            video.ThumbnailImage = "https://img.youtube.com/vi/" + id.group(1) + "/hqdefault.jpg";
            store.table("videos", Video.class).add(video);
            return StandInServer.reply("StatusCode", 200, "Message", "Video added");
        });

        server.on("POST", "/api/UserGallery", request -> {
            int userId = request.getInt("UserId");
            String image = request.get("Image");
            if (server.core.user(userId) == null) {
                return StandInServer.reply("StatusCode", 404, "Message", "No such user");
            }
            if (image.isEmpty() || image.contains("/")) {
                return StandInServer.reply("StatusCode", 400, "Message", "Please give the image's file name");
            }
            GalleryImage row = new GalleryImage();
            row.GalleryId = store.nextId("gallery", GalleryImage.class, g -> g.GalleryId);
            row.UserId = userId;
            row.Image = image;
            row.Url = request.origin + "/files/gallery/" + userId + "/" + image;
            store.table("gallery", GalleryImage.class).add(row);
            return StandInServer.reply("StatusCode", 200, "Message", "Image added to the gallery");
        });

        server.on("GET", "/api/CommonGallery", request -> {
            List<GalleryImage> images = new ArrayList<>(store.table("gallery", GalleryImage.class));
            images.sort(Comparator.comparingInt((GalleryImage g) -> g.GalleryId).reversed());
            List<Map<String, Object>> items = new ArrayList<>();
            for (GalleryImage image : images) {
                items.add(galleryItem(image.UserId, image.Url, "I", null));
            }
            for (Video video : newestFirst(store.where("videos", Video.class, v -> v.UserId > 0))) {
                items.add(galleryItem(video.UserId, video.Link, "V", video.ThumbnailImage));
            }
            return listReply("200", "", items);
        });

        // The public news feed whose top-headlines path this copies also sends totalResults, and
        // it refuses a request with no API key or one that names no sources, country, category or
        // query. This stub reads no key and sends only status and articles. When sources is empty,
        // it gives every stored article.
        server.on("GET", "/v2/top-headlines", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            List<String> sources = Arrays.asList(request.get("sources").split(","));
            List<Article> articles = store.where("articles", Article.class,
                    a -> request.get("sources").isEmpty() || sources.contains(a.source.id));
            articles.sort(Comparator.comparing((Article a) -> a.publishedAt).reversed());
            reply.put("status", "ok");
            reply.put("articles", articles);
            return reply;
        });

        server.on("POST", "/api/News", request ->
                listReply("200", "", news(store).stream().map(MediaApi::newsRow).collect(Collectors.toList())));
    }

    private static List<Video> newestFirst(List<Video> videos) {
        videos.sort(Comparator.comparingInt((Video v) -> v.VideoId).reversed());
        return videos;
    }

    private static Map<String, Object> galleryItem(int userId, String url, String type, String thumbnail) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("UserId", userId);
        item.put("Url", url);
        item.put("Type", type);
        item.put("ThumbnailPath", thumbnail);
        return item;
    }

    private static Map<String, Object> listReply(String status, String message, List<?> data) {
        Map<String, Object> reply = StandInServer.reply("Status", status, "Message", message);
        reply.put("Data", data);
        return reply;
    }
}
