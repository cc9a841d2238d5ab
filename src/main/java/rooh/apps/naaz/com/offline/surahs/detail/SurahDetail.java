/*
 * Plain data holder for one surah: id, name, English name, description, transliteration and
 * position, all filled through setters. AudioPlayer reads getEnglishName when advancing to the
 * next surah.
 */
package rooh.apps.naaz.com.offline.surahs.detail;

public class SurahDetail {

    private Long id;
    private String name;
    private String englishName;
    private String description;

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    private String transliteration;
    private Long position;

    public String getTransliteration() {
        return transliteration;
    }

    /**
     * Unboxes the Long to int, so it throws NullPointerException if setId was never called and
     * truncates values outside int range.
     */
    public Integer getId() {
        return id.intValue();
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Same unboxing as getId: a null position throws NullPointerException.
     */
    public Integer getPosition() {
        return position.intValue();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPosition(Long position) {
        this.position = position;
    }

}
