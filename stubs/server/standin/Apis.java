// Stands in for the app's server: the list of its areas, one line each.
package standin;

final class Apis {
    static Api[] all() {
        return new Api[]{
                new AccountApi(),
                new CourseApi(),
                new ExamApi(),
                new MessageApi(),
                new PkApi(),
                new QaApi(),
                new SubjectiveApi(),
                new TrainingApi(),
        };
    }
}
