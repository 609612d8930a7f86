// Stand-in for Mine Mine no Mi's FightingStyle.
package xyz.pixelatedw.mineminenomi.api.entities.charactercreator;

import xyz.pixelatedw.mineminenomi.api.enums.TrainingPointType;

public class FightingStyle {
    private CharacterCreatorSelectionInfo bookDetails;
    private TrainingPointType trainingAffinity;

    public FightingStyle setBookDetails(CharacterCreatorSelectionInfo info) {
        this.bookDetails = info;
        return this;
    }

    public FightingStyle setTrainingAffinity(TrainingPointType type) {
        this.trainingAffinity = type;
        return this;
    }

    public CharacterCreatorSelectionInfo getBookDetails() {
        return this.bookDetails;
    }

    public TrainingPointType getTrainingAffinity() {
        return this.trainingAffinity;
    }
}
