/*
 * Plain holder for one tournament or series entry with id, image, link, description and time,
 * filled in one constructor call and still mutable afterwards through public fields.
 */
package com.lanridor.risingsplayers.object;

public class TournamentAndSeriesObject {
    public String tournamentAndSeriesId;
    public String tournamentAndSeriesImage;
    public String tournamentAndSeriesUrl;
    public String tournamentAndSeriesDescription;
    public String tournamentAndSeriesTime;


    /**
     * Arguments are positional Strings, so image and url in the wrong order compile but land in
     * the wrong fields.
     */
    public TournamentAndSeriesObject(String tournamentAndSeriesId, String tournamentAndSeriesImage, String tournamentAndSeriesUrl,
                                     String tournamentAndSeriesDescription, String tournamentAndSeriesTime) {
        this.tournamentAndSeriesId = tournamentAndSeriesId;
        this.tournamentAndSeriesImage = tournamentAndSeriesImage;
        this.tournamentAndSeriesUrl=tournamentAndSeriesUrl;
        this.tournamentAndSeriesDescription = tournamentAndSeriesDescription;
        this.tournamentAndSeriesTime=tournamentAndSeriesTime;


    }




}
