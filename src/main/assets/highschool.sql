-- The word database that WordApplication builds on first start. Each statement ends with ';'
-- at the end of a line. highschool._id: grade 3 from 1, then grade 1, then grade 2.
CREATE TABLE highschool (_id INTEGER PRIMARY KEY, english TEXT, chinese TEXT, phonetic TEXT, mark INTEGER DEFAULT 0, example TEXT, list INTEGER, cuoti INTEGER);
-- quiz order of each grade: rows numbered from the grade's first quiz index (1, 980, 2118).
CREATE TABLE englishtest (_id INTEGER PRIMARY KEY, testid INTEGER, list INTEGER);
CREATE TABLE dict (cet4_rowid INTEGER PRIMARY KEY, english TEXT, chinese TEXT);
CREATE TABLE iciba_sentence (picture2 TEXT, content TEXT, note TEXT, dateline TEXT, tts TEXT, translation TEXT);
CREATE TABLE article_title (at_aid TEXT, at_catid TEXT, at_title TEXT, at_summary TEXT);
CREATE TABLE article_content (aid TEXT, content TEXT);
CREATE TABLE phrase (english TEXT, chinese TEXT);
CREATE TABLE sentence (word TEXT, duanyu TEXT, yuju TEXT);
CREATE TABLE wb_article (title TEXT, desc TEXT, url TEXT, img TEXT, time TEXT);
INSERT INTO highschool (_id, english, chinese, phonetic, mark, example, list, cuoti) VALUES
(1, 'abandon', '放弃', 'əˈbændən', 0, 'They had to abandon the car.#他们不得不弃车。', 3, 0),
(2, 'absorb', '吸收', 'əbˈzɔːb', 0, 'Plants absorb water through their roots.#植物通过根吸收水分。', 3, 0),
(3, 'accumulate', '积累', 'əˈkjuːmjəleɪt', 0, 'Knowledge accumulates over time.#知识随着时间积累。', 3, 0),
(4, 'adequate', '足够的', 'ˈædɪkwət', 0, 'We have adequate food for the trip.#我们有足够的食物用于这次旅行。', 3, 0),
(5, 'alternative', '可供选择的事物', 'ɔːlˈtɜːnətɪv', 0, 'There is no alternative.#别无选择。', 3, 0),
(6, 'anticipate', '预期', 'ænˈtɪsɪpeɪt', 0, 'We anticipate a good harvest.#我们预期会有好收成。', 3, 0),
(7, 'appreciate', '感激', 'əˈpriːʃieɪt', 0, 'I appreciate your help.#感谢你的帮助。', 3, 0),
(8, 'assume', '假定', 'əˈsjuːm', 0, 'Let''s assume that he is right.#让我们假定他是对的。', 3, 0),
(9, 'adventure', '冒险', 'ədˈventʃə', 0, 'Life is an adventure.#生活是一场冒险。', 1, 0),
(10, 'brave', '勇敢的', 'breɪv', 0, 'She is a brave girl.#她是个勇敢的女孩。', 1, 0),
(11, 'culture', '文化', 'ˈkʌltʃə', 0, 'We learn about Chinese culture.#我们学习中国文化。', 1, 0),
(12, 'environment', '环境', 'ɪnˈvaɪrənmənt', 0, 'We must protect the environment.#我们必须保护环境。', 1, 0),
(13, 'friendship', '友谊', 'ˈfrendʃɪp', 0, 'Friendship is important to me.#友谊对我很重要。', 1, 0),
(14, 'journey', '旅程', 'ˈdʒɜːni', 0, 'The journey took three days.#旅程花了三天。', 1, 0),
(15, 'language', '语言', 'ˈlæŋɡwɪdʒ', 0, 'English is a useful language.#英语是一门有用的语言。', 1, 0),
(16, 'museum', '博物馆', 'mjuˈziːəm', 0, 'We visited the museum yesterday.#我们昨天参观了博物馆。', 1, 0),
(17, 'ancient', '古代的', 'ˈeɪnʃənt', 0, 'This is an ancient city.#这是一座古城。', 2, 0),
(18, 'benefit', '益处', 'ˈbenɪfɪt', 0, 'Exercise has many benefits.#锻炼有很多益处。', 2, 0),
(19, 'communicate', '交流', 'kəˈmjuːnɪkeɪt', 0, 'We communicate by email.#我们通过电子邮件交流。', 2, 0),
(20, 'discover', '发现', 'dɪˈskʌvə', 0, 'Columbus discovered America.#哥伦布发现了美洲。', 2, 0),
(21, 'evidence', '证据', 'ˈevɪdəns', 0, 'There is no evidence against him.#没有对他不利的证据。', 2, 0),
(22, 'festival', '节日', 'ˈfestɪvl', 0, 'The Spring Festival is coming.#春节就要到了。', 2, 0),
(23, 'imagine', '想象', 'ɪˈmædʒɪn', 0, 'Imagine a world without war.#想象一个没有战争的世界。', 2, 0),
(24, 'medicine', '药', 'ˈmedsn', 0, 'Take this medicine twice a day.#这药每天吃两次。', 2, 0);
INSERT INTO englishtest (_id, testid, list) VALUES
(2118, 1, 3),
(2119, 2, 3),
(2120, 3, 3),
(2121, 4, 3),
(2122, 5, 3),
(2123, 6, 3),
(2124, 7, 3),
(2125, 8, 3),
(1, 9, 1),
(2, 10, 1),
(3, 11, 1),
(4, 12, 1),
(5, 13, 1),
(6, 14, 1),
(7, 15, 1),
(8, 16, 1),
(980, 17, 2),
(981, 18, 2),
(982, 19, 2),
(983, 20, 2),
(984, 21, 2),
(985, 22, 2),
(986, 23, 2),
(987, 24, 2);
INSERT INTO dict (cet4_rowid, english, chinese) VALUES
(1, 'abandon', '放弃'),
(2, 'absorb', '吸收'),
(3, 'accumulate', '积累'),
(4, 'adequate', '足够的'),
(5, 'alternative', '可供选择的事物'),
(6, 'anticipate', '预期'),
(7, 'appreciate', '感激'),
(8, 'assume', '假定'),
(9, 'adventure', '冒险'),
(10, 'brave', '勇敢的'),
(11, 'culture', '文化'),
(12, 'environment', '环境'),
(13, 'friendship', '友谊'),
(14, 'journey', '旅程'),
(15, 'language', '语言'),
(16, 'museum', '博物馆'),
(17, 'ancient', '古代的'),
(18, 'benefit', '益处'),
(19, 'communicate', '交流'),
(20, 'discover', '发现'),
(21, 'evidence', '证据'),
(22, 'festival', '节日'),
(23, 'imagine', '想象'),
(24, 'medicine', '药');
INSERT INTO article_title (at_aid, at_catid, at_title, at_summary) VALUES
('1', '1', 'My School Life', '我的高中生活'),
('2', '1', 'A Trip to the Museum', '参观博物馆');
INSERT INTO article_content (aid, content) VALUES
('1', '<h3>My School Life</h3><p>I study at a high school in my hometown. Every morning we read English aloud, and after class I play basketball with my friends.</p><p>我在家乡的一所高中读书。每天早上我们大声朗读英语，下课后我和朋友们打篮球。</p>'),
('2', '<h3>A Trip to the Museum</h3><p>Last Sunday our class visited the city museum and saw many ancient coins.</p><p>上周日我们班参观了市博物馆，看到了许多古钱币。</p>');
INSERT INTO phrase (english, chinese) VALUES
('give up', '放弃'),
('look forward to', '期待'),
('take part in', '参加');
