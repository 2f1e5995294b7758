/*
 * Wraps one entry for a sectioned list. The JSectionEntity base lets an adapter call isHeader to
 * choose between a header row and an item row, while the RecommendItemDTO and a name are carried
 * with it.
 */
package com.pelsaza.aisharecloud.data.entity;

public class RecommendDTO extends com.chad.library.adapter.base.entity.JSectionEntity {
    private boolean isHeader;

    private RecommendItemDTO recommendItemDTO;
    private String name;

    public RecommendDTO(boolean isHeader,RecommendItemDTO recommendItemDTO,String name) {
        this.isHeader = isHeader;
        this.recommendItemDTO = recommendItemDTO;
        setName(name);
    }

    public String getName() {
        return name;
    }

    public RecommendItemDTO getRecommendItemDTO() {
        return recommendItemDTO;
    }

    /**
     * Returns the flag fixed in the constructor, which has no setter, so an entry cannot switch
     * between header and item after it is built.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setName(String name) {
        this.name = name;
    }
}
