package com.example.favorite;

/** A favourite video as stored by DatabaseHandler, its values in DatabaseHandler.COLUMNS order. */
public class Pojo {

    /**
     * Indexed by DatabaseHandler in COLUMNS order.
     */
    final String[] values;

    public Pojo(String id, String name, String imageUrl, String duration, String categoryName, String type,
                String views, String pid, String likes, String videoUrl, String fileName, String imageName) {
        // Parameter order is the COLUMNS order; swapping two here stores them under each other's
        // column.
        values = new String[]{id, name, imageUrl, duration, categoryName, type, views, pid, likes, videoUrl, fileName, imageName};
    }
}
